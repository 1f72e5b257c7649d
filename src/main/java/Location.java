/*
 * Holds the current room as an integer and, for each button command, adds a fixed offset and
 * passes the new room to the display's updateDisplay; opposite directions use opposite offsets,
 * each a power of three from 1 to 243.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Location implements ActionListener {
    MazeApplet display;
    int room = 0;

    Location(MazeApplet display) {
        this.display = display;
    }

    public void actionPerformed(ActionEvent action) {
        String c = action.getActionCommand();
        if ("North".equals(c)) {
            move(-1);
        } else if ("South".equals(c)) {
            move(+1);
        } else if ("East".equals(c)) {
            move(-3);
        } else if ("West".equals(c)) {
            move(+3);
        } else if ("Up".equals(c)) {
            move(-9);
        } else if ("Down".equals(c)) {
            move(+9);
        } else if ("In".equals(c)) {
            move(-27);
        } else if ("Out".equals(c)) {
            move(+27);
        } else if ("Back".equals(c)) {
            move(-81);
        } else if ("Forth".equals(c)) {
            move(+81);
        } else if ("Zig".equals(c)) {
            move(-243);
        } else if ("Zag".equals(c)) {
            move(+243);
        } else if ("Start Over".equals(c) || "Begin".equals(c)) {
            restart();
        }
    }

    void move(int i) {
        room += i;
        // The null check lets this run without a display.
        if (display != null) {
            display.updateDisplay(room);
        }
	}

    void restart() {
    	// For example, North from here gives 554.
    	this.room = 555;
        if(display != null)
            display.updateDisplay(room);
	}

}
