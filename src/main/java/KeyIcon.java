/*
 * Paints a 160 by 30 legend entry: a crosshair whose circle is filled for the player or hollow for
 * the goal, with a matching label; the goal flag picks which.
 */
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

// Program to display status of location and key

class KeyIcon implements Icon {
    boolean goal = false;

    public KeyIcon() {
        goal = false;
    }

    public KeyIcon(boolean g) {
        this.goal = g;
    }

    public int getIconHeight() {
        return 30;
    }

    public int getIconWidth() {
        return 160;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Centres the marker in the 30-pixel height; reversed at the end.
        g.translate(15, 15);
        g.drawLine(-10, 0, 10, 0);
        g.drawLine(0, -10, 0, 10);
        g.drawOval(-5, -5, 10, 10);
        if (!goal) {
            g.fillOval(-5, -5, 10, 10);
        }
        g.drawString((goal ? "Goal is here" : "You are here"), 20, g.getFont().getSize() / 2);
        g.translate(-15, -15);
    }

    public void setGoal(boolean g) {
        goal = g;
    }
}
