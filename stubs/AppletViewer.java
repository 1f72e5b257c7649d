// A stand-in for an applet viewer: it does the host's part for MazeApplet and no more. It creates
// the applet, puts it in a window, calls init then start, shows getAppletInfo as the window's title,
// and calls stop and destroy when the window is closed. Run it against the built classes:
// java -cp target/classes stubs/AppletViewer.java

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class AppletViewer {
    public static void main(String[] args) {
        MazeApplet applet = new MazeApplet();
        JFrame frame = new JFrame(applet.getAppletInfo());
        frame.getContentPane().add(applet);
        applet.init();
        applet.start();
        frame.pack();
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                applet.stop();
                applet.destroy();
                frame.dispose();
                System.exit(0);
            }
        });
        frame.setVisible(true);
    }
}
