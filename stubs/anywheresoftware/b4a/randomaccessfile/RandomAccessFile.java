// Stand-in for the B4A RandomAccessFile library: reads and writes bytes at given positions.
package anywheresoftware.b4a.randomaccessfile;

import java.io.IOException;

public class RandomAccessFile {
	private java.io.RandomAccessFile file;

	public void Initialize(String dir, String name, boolean readOnly) throws IOException {
		file = new java.io.RandomAccessFile(new java.io.File(dir, name), readOnly ? "r" : "rw");
	}

	public long getSize() throws IOException {
		return file.length();
	}

	/** Reads up to length bytes at position into buffer from offset; answers how many it read. */
	public int ReadBytes(byte[] buffer, int offset, int length, long position) throws IOException {
		file.seek(position);
		int n = file.read(buffer, offset, length);
		return Math.max(n, 0);
	}

	public void Close() throws IOException {
		file.close();
	}
}
