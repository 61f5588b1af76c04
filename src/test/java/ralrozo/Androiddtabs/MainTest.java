package ralrozo.Androiddtabs;

import static org.junit.Assert.*;

import org.junit.Test;

public class MainTest extends AppTest {
	@Test
	public void launcherStartsMainAndMainWithoutUserStartsKiesuser() {
		launch();
		assertTrue(stack.get(0).get() instanceof main);
		assertTrue(top() instanceof kiesuser);
	}
}
