// Stand-in for the B4A runtime's streams.File: files named by a folder and a name, text in UTF-8.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

public class File {
	private static java.io.File f(String dir, String name) {
		return new java.io.File(dir, name);
	}

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().toString();
	}

	public static boolean Exists(String dir, String name) {
		return f(dir, name).exists();
	}

	public static boolean IsDirectory(String dir, String name) {
		return f(dir, name).isDirectory();
	}

	public static void MakeDir(String parent, String dir) {
		f(parent, dir).mkdirs();
	}

	public static boolean Delete(String dir, String name) {
		return f(dir, name).delete();
	}

	public static long Size(String dir, String name) {
		return f(dir, name).length();
	}

	public static void Copy(String dir1, String name1, String dir2, String name2) throws IOException {
		Files.copy(f(dir1, name1).toPath(), f(dir2, name2).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
	}

	public static List ListFiles(String dir) throws IOException {
		String[] names = new java.io.File(dir).list();
		if (names == null)
			throw new IOException(dir + " is not a folder");
		List l = new List();
		l.Initialize();
		for (String n : names)
			l.Add(n);
		return l;
	}

	public static String ReadString(String dir, String name) throws IOException {
		return new String(Files.readAllBytes(f(dir, name).toPath()), StandardCharsets.UTF_8);
	}

	public static void WriteString(String dir, String name, String text) throws IOException {
		Files.write(f(dir, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	public static List ReadList(String dir, String name) throws IOException {
		List l = new List();
		l.setObject(new ArrayList<Object>(Files.readAllLines(f(dir, name).toPath(), StandardCharsets.UTF_8)));
		return l;
	}

	public static void WriteList(String dir, String name, List list) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getSize(); i++)
			sb.append(list.Get(i)).append('\n');
		WriteString(dir, name, sb.toString());
	}

	public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
		InputStreamWrapper w = new InputStreamWrapper();
		w.stream = new FileInputStream(f(dir, name));
		return w;
	}

	public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
		OutputStreamWrapper w = new OutputStreamWrapper();
		w.stream = new FileOutputStream(f(dir, name), append);
		return w;
	}

	public static class InputStreamWrapper {
		InputStream stream;

		public InputStream getObject() {
			return stream;
		}
	}

	public static class OutputStreamWrapper {
		OutputStream stream;

		public OutputStream getObject() {
			return stream;
		}
	}

	public static class TextWriterWrapper {
		private BufferedWriter writer;

		public void Initialize(OutputStream out) {
			writer = new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8));
		}

		public void WriteLine(String line) throws IOException {
			writer.write(line + "\n");
		}

		public void Close() throws IOException {
			writer.close();
		}
	}

	public static class TextReaderWrapper {
		private BufferedReader reader;

		public void Initialize(InputStream in) {
			reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		}

		/** Null at the end. */
		public String ReadLine() throws IOException {
			return reader.readLine();
		}

		public void Close() throws IOException {
			reader.close();
		}
	}
}
