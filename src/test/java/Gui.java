import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Drives the program's windows from the test thread.
 */
class Gui {

	/** Empties what the program wrote in the working directory, so each test JVM starts afresh. */
	static void cleanWorkingDirectory() {
		File[] files = new File("database").listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			files[i].delete();
		}
		new File("setup.properties").delete();
	}

	static <T> T onEdt(Callable<T> call) throws Exception {
		FutureTask<T> task = new FutureTask<T>(call);
		SwingUtilities.invokeAndWait(task);
		return task.get();
	}

	/** The click is sent with invokeLater, so a modal dialog that it opens leaves this thread free. */
	static void click(AbstractButton button) throws Exception {
		SwingUtilities.invokeLater(button::doClick);
		onEdt(() -> null);
	}

	static void click(Container root, String text) throws Exception {
		for (AbstractButton b : all(root, AbstractButton.class)) {
			if (text.equals(b.getText())) {
				click(b);
				return;
			}
		}
		throw new AssertionError("no button " + text);
	}

	static JDialog find(String title) throws Exception {
		return onEdt(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
					return (JDialog) w;
				}
			}
			return null;
		});
	}

	static JDialog dialog(String title) throws Exception {
		for (int i = 0; i < 200; i++) {
			JDialog d = find(title);
			if (d != null) {
				return d;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog " + title);
	}

	/** Closes the option pane with that title by the named button and returns its message. */
	static String answer(String title, String button) throws Exception {
		JDialog d = dialog(title);
		String message = String.valueOf(all(d, JOptionPane.class).get(0).getMessage());
		click(d, button);
		return message;
	}

	static <T extends Component> List<T> all(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(all((Container) c, type));
			}
		}
		return found;
	}
}
