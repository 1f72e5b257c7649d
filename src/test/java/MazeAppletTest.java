/*
 * Tests MazeApplet by clicking the buttons of its frame or applet and then checking the room
 * number, the text area and which direction buttons are enabled. Field initializers give each test
 * its own applet and frame, because JUnit Jupiter by default creates a new test instance for each
 * test method. button finds a button by its label, enabled lists the enabled direction labels, and
 * press clicks labels in order. The icon tests paint onto a transparent image and read the alpha
 * of chosen pixels.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

// Runs under a display (xvfb-run): an Applet cannot be created headless.
class MazeAppletTest {
    /**
     * This order sets the word order of the string that enabled returns, so the expected strings
     * must list directions in this same order.
     */
    static final String[] DIRECTIONS =
        {"North", "South", "East", "West", "Up", "Down", "In", "Out", "Back", "Forth", "Zig", "Zag"};

    MazeApplet applet = new MazeApplet();
    JFrame frame = applet.buildFrame();

    /**
     * Searches depth first and returns the first button in child order whose label matches. It
     * returns null when no button matches, which the Begin check relies on once Begin has been
     * removed.
     */
    static JButton button(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof JButton && text.equals(((JButton) child).getText())) {
                return (JButton) child;
            }
            if (child instanceof Container) {
                JButton found = button((Container) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String enabled(Container c) {
        StringBuilder result = new StringBuilder();
        for (String d : DIRECTIONS) {
            if (button(c, d).isEnabled()) {
                // A space goes only between names. For example, if South, East and Down are
                // enabled the result is "South East Down", and if none are enabled it is "".
                result.append(result.length() == 0 ? "" : " ").append(d);
            }
        }
        return result.toString();
    }

    void press(String... texts) {
        for (String t : texts) {
            // button returns null for a label that is not shown, so pressing such a label throws
            // NullPointerException.
            button(frame, t).doClick();
        }
    }

    @Test
    void startShowsWelcomeWithEveryDirectionDisabled() {
        assertEquals("Welcome to a Higher Dimension!", frame.getTitle());
        assertEquals("Welcome to a higher dimension.", applet.mTextarea.getText());
        assertTrue(button(frame, "Begin").isEnabled());
        assertEquals("", enabled(frame));
    }

    @Test
    void beginLandsAtTheForkAndStartOverReturnsThere() {
        press("Begin");
        // Begin starts at room 555. In the next test, Down moves to 564 (+9) and East moves from
        // 555 to 552 (−3), so each direction changes the room number by its own fixed step.
        assertEquals(555, applet.location.room);
        assertTrue(applet.mTextarea.getText().endsWith("You have reached a fork in the passageway."));
        assertEquals("South East Down", enabled(frame));
        assertNull(button(frame, "Begin"));

        press("East", "East", "In", "Start Over");
        assertEquals(555, applet.location.room);
        assertEquals("South East Down", enabled(frame));
    }

    @Test
    void moveStepsByItsPowerOfThreeAndAWallChangesNothing() {
        press("Begin", "Down");
        assertEquals(564, applet.location.room);
        press("Up", "East");
        assertEquals(552, applet.location.room);
        assertEquals("South East West Down", enabled(frame));

        String text = applet.mTextarea.getText();
        // North is not among the exits enabled at 552, so this click must leave both the room and
        // the text unchanged.
        press("North");
        assertEquals(552, applet.location.room);
        assertEquals(text, applet.mTextarea.getText());
    }

    @Test
    void theKnownPathReachesTheGoal() {
        press("Begin");
        press(("East East In Zig Zig In Down Forth West West Forth Zag Back East East Up Out Out South"
            + " West In In East Up West Back West Forth Zag Forth East East Down South Out West West Out")
            .split(" "));
        // After this fixed sequence of moves, every LocationIcon must show the player's marker at
        // the same coordinates as the goal marker.
        assertEquals(719, applet.location.room);
        assertTrue(applet.mTextarea.getText().contains("You have reached the final goal."));
        for (LocationIcon icon : applet.mLocIcons) {
            assertEquals(icon.goalx, icon.youx);
            assertEquals(icon.goaly, icon.youy);
        }
    }

    @Test
    void roomDescriptionFollowsTheExitCountAndTheGoalRoom() {
        String maze = "You are in a maze of twisty passages.\n";
        // The first argument is an exit count that selects the text. Counts 0 and 13 get the
        // fallback text, 4 to 6 share one text, and 7 to 11 share another. Room 719 gets the goal
        // text whatever the count, even 0.
        assertEquals("This location is quite simply indescribable.", applet.getRoomDescription(0, 1));
        assertTrue(applet.getRoomDescription(1, 1).startsWith(maze + "This is a dead-end"));
        assertEquals(maze + "The passageway turns oddly here.", applet.getRoomDescription(2, 1));
        assertEquals(maze + "You have reached a fork in the passageway.", applet.getRoomDescription(3, 1));
        assertEquals(maze + "You have several choices from this juncture.", applet.getRoomDescription(4, 1));
        assertEquals(maze + "You have several choices from this juncture.", applet.getRoomDescription(6, 1));
        assertEquals(maze + "Passages veer off in many directions from here.", applet.getRoomDescription(7, 1));
        assertEquals(maze + "Passages veer off in many directions from here.", applet.getRoomDescription(11, 1));
        assertTrue(applet.getRoomDescription(12, 1).startsWith(maze + "This is the center of the maze."));
        assertEquals("This location is quite simply indescribable.", applet.getRoomDescription(13, 1));
        assertTrue(applet.getRoomDescription(0, 719).startsWith(maze + "You have reached the final goal."));
        assertTrue(applet.getRoomDescription(3, 719).startsWith(maze + "You have reached the final goal."));
    }

    @Test
    void enableExitsAtTheEdgesAndTheCentre() {
        // enableExits returns how many exits the room has and leaves only those buttons enabled.
        // Room 0 has only Forth, room 728 has In and Zig, and room 364 has all twelve.
        assertEquals(1, applet.enableExits(0));
        assertEquals("Forth", enabled(frame));
        assertEquals(2, applet.enableExits(728));
        assertEquals("In Zig", enabled(frame));
        assertEquals(12, applet.enableExits(364));
        assertEquals(String.join(" ", DIRECTIONS), enabled(frame));
    }

    static BufferedImage paint(Icon icon) {
        // A new ARGB image starts fully transparent. Setting black first means anything the icon
        // draws without choosing a colour still leaves alpha.
        BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.BLACK);
        icon.paintIcon(null, g, 0, 0);
        g.dispose();
        return image;
    }

    static boolean inked(BufferedImage image, int x, int y) {
        // The top byte of the ARGB value is alpha, so any value other than zero means the icon
        // drew on that pixel.
        return (image.getRGB(x, y) >>> 24) != 0;
    }

    @Test
    void iconsFillThePlayerAndOutlineTheGoal() {
        // With false the icon inks the pixel at (17,17); with true it leaves that pixel blank.
        assertTrue(inked(paint(new KeyIcon(false)), 17, 17));
        assertTrue(!inked(paint(new KeyIcon(true)), 17, 17));

        LocationIcon icon = new LocationIcon(2, 0);
        icon.setLocation(0, 1);
        BufferedImage map = paint(icon);
        assertTrue(inked(map, 12, 52));
        assertTrue(!inked(map, 52, 52));
        // The pixel at (90,5) is inked but the pixel at (92,12) is not.
        assertTrue(inked(map, 90, 5) && !inked(map, 92, 12));
    }

    @Test
    void appletPathRunsWithoutAFrameUntilDestroyed() {
        MazeApplet hosted = new MazeApplet();
        // When the applet is set up through init, its three parts are added to the applet itself,
        // and Begin works without ever creating mFrame.
        hosted.init();
        assertEquals(3, hosted.getComponentCount());
        assertTrue(SwingUtilities.isDescendingFrom(hosted.mTextarea, hosted));
        assertTrue(SwingUtilities.isDescendingFrom(hosted.mRestartButton, hosted));
        assertTrue(SwingUtilities.isDescendingFrom(hosted.mZButton, hosted));

        button(hosted, "Begin").doClick();
        assertNull(hosted.mFrame);
        assertTrue(hosted.mTextarea.getText().endsWith("You have reached a fork in the passageway."));
        assertEquals("South East Down", enabled(hosted));

        // After destroy, location is null and a further click changes neither the text nor the
        // enabled buttons.
        hosted.destroy();
        assertNull(hosted.location);
        button(hosted, "South").doClick();
        assertTrue(hosted.mTextarea.getText().endsWith("You have reached a fork in the passageway."));
        assertEquals("South East Down", enabled(hosted));
    }
}
