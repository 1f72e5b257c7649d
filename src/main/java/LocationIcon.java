/*
 * Paints a 100 by 100 map of nested squares split by crosshairs, with a filled dot for the player
 * and a hollow ring for the goal, positioned by setLocation and setGoal.
 */
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

// Program to display location within cube of rooms: used in Maze

class LocationIcon implements Icon {
    int goalx = 0, goaly = 0, youx = 0, youy = 0;
    public LocationIcon() {
        this.goaly = 0; this.goalx = 0;
        this.youy = 0; this.youx = 0;
    }
    public LocationIcon(int x, int y) {
        // The 40*x-40 mapping puts grid values 0, 1 and 2 at -40, 0 and 40 pixels from the centre,
        // on the outer square or the centre lines.
        this.goalx = 40*x-40;
        this.goaly = 40*y-40;
        this.youy = 0;
        this.youx = 0;
    }
    public int getIconHeight() {return 100;}

    public int getIconWidth() {return 100;}

    public void paintIcon(Component c, Graphics g, int x, int y) {
        g.translate( 50, 50);
        g.drawRect(-40, -40, 80, 80);
        g.drawRect(-20, -20, 40, 40);
        g.drawLine(-40, 0, 40, 0);
        g.drawLine(0, -40, 0, 40);
        g.drawOval(youx-5, youy-5, 10, 10);
        g.fillOval(youx-5, youy-5, 10, 10);
        g.drawOval(goalx-5, goaly-5, 10, 10);
        g.translate(-50, -50);
    }
    public void setGoal(int x, int y) {
        this.goalx = 40*x-40;
        this.goaly = 40*y-40;
    }
    public void setLocation(int x, int y) {
        this.youx = 40*x-40;
        this.youy = 40*y-40;
    }
}
