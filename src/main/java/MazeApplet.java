/*
 * Runs a text maze over 729 rooms, numbered by six base-3 digits, either inside an applet or in a
 * standalone window. The build methods assemble a description area, a row holding the restart
 * button and location icons, and twelve direction buttons, all wired to the one Location listener
 * made in the constructor. updateDisplay takes a room number, uses enableExits to switch buttons
 * on from the exits bitmask table, picks text by exit count in getRoomDescription, and redraws the
 * icons from the room's digits. The buttons, text area and icons are fields shared by these
 * methods, so a build must run before any update.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Extends Applet but also has a main, so it runs either embedded through init or in its own JFrame
 * through buildFrame.
 */
public class MazeApplet extends Applet
{
  /**
   * Built in the constructor with a reference to this applet, and cleared again in destroy.
   */
  Location location;
  /**
   * The same object as location, typed as a listener so it can be registered on every button.
   */
  ActionListener aloc;
  JButton mNButton;
  JButton mSButton;
  JButton mEButton;
  JButton mWButton;
  JButton mUButton;
  JButton mDButton;
  JButton mIButton;
  JButton mOButton;
  JButton mBButton;
  JButton mFButton;
  JButton mZButton;
  JButton mAButton;
  JButton mRestartButton;
  JTextArea mTextarea;
  JFrame mFrame;
  /**
   * Five icons for six digits: icon i gets digits i and i+1, so neighbouring icons share one
   * digit.
   */
  LocationIcon[] mLocIcons = new LocationIcon[5];

  // one entry per room; bit k set means a passage between this room
  // and room + 3^k (bits 1, 2, 4, 8, 16, 32)
  int[] exits = 
    {
      16, 16, 32, 13, 1, 10, 37, 21, 56,
      12, 1, 6, 0, 10, 48, 48, 4, 20,
      16, 1, 0, 34, 9, 18, 0, 0, 0,
      57, 0, 16, 10, 58, 16, 8, 0, 12,
      57, 5, 0, 2, 8, 2, 8, 16, 8,
      1, 0, 26, 32, 0, 0, 40, 17, 16,
      4, 32, 50, 32, 0, 32, 17, 0, 0,
      2, 4, 48, 2, 32, 52, 0, 20, 16,
      32, 3, 16, 32, 16, 32, 0, 32, 16,
      16, 4, 4, 33, 0, 32, 4, 16, 24,
      6, 10, 40, 49, 4, 2, 40, 1, 0,
      2, 49, 26, 2, 0, 0, 24, 48, 8,
      0, 4, 32, 8, 4, 0, 16, 20, 24,
      0, 0, 0, 28, 32, 2, 0, 0, 16,
      1, 32, 32, 1, 0, 2, 0, 9, 16,
      16, 4, 0, 1, 16, 4, 4, 1, 16,
      5, 0, 0, 16, 2, 0, 0, 1, 4,
      1, 32, 18, 17, 34, 0, 1, 0, 16,
      4, 1, 4, 1, 8, 40, 1, 0, 4,
      10, 1, 4, 0, 3, 0, 32, 32, 0,
      8, 0, 8, 32, 9, 2, 32, 0, 0,
      2, 4, 36, 9, 0, 2, 33, 9, 0,
      37, 0, 2, 36, 10, 8, 36, 1, 0,
      1, 0, 32, 0, 8, 40, 8, 8, 0,
      6, 32, 4, 4, 2, 2, 32, 0, 32,
      38, 5, 0, 32, 4, 0, 4, 5, 4,
      34, 1, 0, 1, 0, 2, 32, 0, 0,
      34, 40, 18, 2, 50, 4, 16, 16, 0,
      32, 1, 20, 38, 32, 0, 12, 4, 24,
      9, 1, 32, 16, 32, 16, 8, 32, 24,
      0, 8, 20, 16, 0, 16, 24, 4, 32,
      34, 16, 0, 0, 16, 32, 0, 24, 0,
      24, 8, 16, 33, 1, 0, 0, 1, 0,
      37, 0, 36, 20, 34, 4, 32, 0, 36,
      1, 32, 16, 2, 0, 2, 16, 0, 0,
      0, 18, 32, 16, 2, 32, 1, 0, 32,
      1, 6, 12, 12, 16, 4, 24, 56, 20,
      12, 2, 0, 0, 8, 6, 0, 16, 40,
      18, 2, 50, 2, 16, 50, 16, 16, 48,
      16, 2, 0, 0, 4, 2, 0, 24, 16,
      40, 2, 4, 11, 63, 36, 0, 0, 32,
      0, 17, 0, 10, 0, 10, 8, 32, 8,
      33, 16, 18, 0, 2, 0, 32, 36, 16,
      1, 2, 16, 16, 0, 18, 0, 0, 32,
      2, 0, 32, 32, 2, 16, 32, 0, 0,
      2, 3, 0, 36, 0, 0, 0, 0, 4,
      32, 10, 10, 32, 32, 0, 32, 32, 0,
      2, 32, 2, 0, 0, 34, 0, 32, 8,
      40, 12, 6, 1, 2, 0, 0, 32, 8,
      0, 0, 32, 0, 2, 34, 9, 40, 0,
      1, 0, 0, 8, 2, 0, 32, 32, 0,
      2, 1, 2, 2, 2, 0, 32, 1, 36,
      33, 2, 2, 4, 0, 4, 1, 0, 4,
      0, 33, 34, 0, 32, 32, 0, 1, 32,
      0, 0, 6, 2, 0, 12, 12, 24, 8,
      23, 2, 0, 20, 8, 4, 0, 16, 8,
      9, 8, 0, 0, 16, 8, 17, 1, 0,
      4, 16, 2, 17, 0, 8, 16, 0, 16,
      9, 0, 8, 1, 1, 4, 16, 4, 4,
      2, 0, 2, 3, 0, 0, 0, 25, 0,
      18, 16, 0, 0, 17, 4, 1, 0, 0,
      2, 6, 4, 7, 20, 16, 5, 0, 20,
      1, 1, 0, 0, 0, 0, 0, 16, 0,
      4, 1, 28, 18, 8, 18, 12, 16, 16,
      16, 4, 0, 0, 21, 0, 4, 4, 0,
      2, 8, 0, 10, 0, 8, 8, 8, 0,
      8, 7, 4, 1, 1, 0, 20, 17, 0,
      0, 0, 2, 12, 0, 0, 0, 9, 0,
      9, 18, 2, 0, 1, 0, 8, 1, 8,
      1, 20, 2, 1, 0, 6, 4, 0, 0,
      16, 0, 4, 2, 0, 0, 16, 0, 0,
      0, 2, 16, 0, 16, 18, 1, 1, 0,
      12, 6, 0, 0, 2, 0, 1, 1, 8,
      0, 1, 12, 10, 10, 4, 4, 0, 8,
      10, 8, 2, 0, 1, 2, 0, 8, 0,
      11, 0, 2, 0, 2, 4, 0, 0, 0,
      8, 10, 14, 10, 0, 2, 0, 4, 8,
      1, 0, 2, 1, 8, 0, 8, 0, 8,
      0, 0, 2, 2, 5, 4, 0, 4, 0,
      4, 0, 0, 0, 4, 4, 0, 1, 0,
      2, 0, 0, 0, 2, 0, 1, 0, 0
    };

  /**
   * Index 0 starts every maze description, 1 to 6 follow the exit count and 7 is the goal text, as
   * chosen in getRoomDescription.
   */
  String[] roomDescs = {
    "You are in a maze of twisty passages.\n",
    "This is a dead-end passageway.\n" +
    "You have no choice but to return the way you came.",
    "The passageway turns oddly here.",
    "You have reached a fork in the passageway.",
    "You have several choices from this juncture.",
    "Passages veer off in many directions from here.",
    "This is the center of the maze.\n" +
    "Passages lead off in all directions.",
    "You have reached the final goal.\n" +
    "Congratulations!\n\n" +
    "Of course, the destination is not so important as the " +
    "journey taken to reach it.",
    "The answer is ...\n\n" +
    "Well, you didn't think I would just tell you?"
  };

  /**
   * aloc must be set here, before any build method runs, because those methods register it on
   * every button.
   */
  public MazeApplet () {
    location = new Location(this);
    aloc = location;
  }

  JPanel buildCompPanel () {
    JPanel result = new JPanel();
    result.setLayout(new BorderLayout());

    JPanel bottom = new JPanel();
    bottom.setLayout(new GridLayout(1, 3));
    result.add(bottom, BorderLayout.CENTER);

    // The only button enabled at start; updateDisplay renames it to Start Over.
    mRestartButton = new JButton("Begin");
    mRestartButton.addActionListener(aloc);
    bottom.add(mRestartButton);
    bottom.add(new JLabel(new KeyIcon(false)));
    bottom.add(new JLabel(new KeyIcon(true)));

    JPanel top = new JPanel();
    top.setLayout(new GridLayout(1, 5));
    result.add(top, BorderLayout.SOUTH);

    // These starting pairs (2,2), (2,1), (1,2), (2,2), (2,2) equal what updateDisplay computes for
    // room 719, whose base-3 digits from the lowest are 2, 2, 1, 2, 2, 2.
    mLocIcons[0] = new LocationIcon(2, 2);
    top.add(new JLabel(mLocIcons[0]));
    mLocIcons[1] = new LocationIcon(2, 1);
    top.add(new JLabel(mLocIcons[1]));
    mLocIcons[2] = new LocationIcon(1, 2);
    top.add(new JLabel(mLocIcons[2]));
    mLocIcons[3] = new LocationIcon(2, 2);
    top.add(new JLabel(mLocIcons[3]));
    mLocIcons[4] = new LocationIcon(2, 2);
    top.add(new JLabel(mLocIcons[4]));

    return result;
  }

  JPanel buildDescPanel ()
  {
    JPanel result = new JPanel();
    result.setLayout(new BorderLayout());

    mTextarea = new JTextArea("Welcome to a higher dimension.", 5, 30);
    mTextarea.setEditable(false);
    result.add(mTextarea, BorderLayout.CENTER);

    return result;
  }

  JFrame buildFrame () {
    JFrame result = new JFrame();
    result.setTitle("Welcome to a Higher Dimension!");
    JPanel panel = buildPanel();
    result.getContentPane().add(panel);
    result.pack();

    mFrame = result;

    return result;
  }

  JPanel buildNavPanel () {
    JPanel result = new JPanel();
    // Six rows of two: each row pairs the minus and plus direction of one axis, in stride order 1,
    // 3, 9, 27, 81, 243 as tested in enableExits.
    result.setLayout(new GridLayout(6, 2));

    mNButton = new JButton("North");
    // Every direction starts disabled; enableExits is where they get switched on.
    mNButton.setEnabled(false);
    mNButton.addActionListener(aloc);
    result.add(mNButton);

    mSButton = new JButton("South");
    mSButton.setEnabled(false);
    mSButton.addActionListener(aloc);
    result.add(mSButton);

    mEButton = new JButton("East");
    mEButton.setEnabled(false);
    mEButton.addActionListener(aloc);
    result.add(mEButton);

    mWButton = new JButton("West");
    mWButton.setEnabled(false);
    mWButton.addActionListener(aloc);
    result.add(mWButton);

    mUButton = new JButton("Up");
    mUButton.setEnabled(false);
    mUButton.addActionListener(aloc);
    result.add(mUButton);

    mDButton = new JButton("Down");
    mDButton.setEnabled(false);
    mDButton.addActionListener(aloc);
    result.add(mDButton);

    mIButton = new JButton("In");
    mIButton.setEnabled(false);
    mIButton.addActionListener(aloc);
    result.add(mIButton);

    mOButton = new JButton("Out");
    mOButton.setEnabled(false);
    mOButton.addActionListener(aloc);
    result.add(mOButton);

    mBButton = new JButton("Back");
    mBButton.setEnabled(false);
    mBButton.addActionListener(aloc);
    result.add(mBButton);

    mFButton = new JButton("Forth");
    mFButton.setEnabled(false);
    mFButton.addActionListener(aloc);
    result.add(mFButton);

    mZButton = new JButton("Zig");
    mZButton.setEnabled(false);
    mZButton.addActionListener(aloc);
    result.add(mZButton);

    mAButton = new JButton("Zag");
    mAButton.setEnabled(false);
    mAButton.addActionListener(aloc);
    result.add(mAButton);
    
    return result;
  }

  /**
   * Used for the standalone frame; init adds the same three panels straight onto the applet, so a
   * layout change must be made in both places.
   */
  JPanel buildPanel () {
    JPanel result = new JPanel();
    result.setLayout(new BorderLayout());

    result.add(buildDescPanel(), BorderLayout.CENTER);
    result.add(buildCompPanel(), BorderLayout.SOUTH);
    result.add(buildNavPanel(), BorderLayout.EAST);
    
    return result;
  }

  /**
   * The Location's display field is cleared before the applet drops its own reference, since
   * location is needed to reach it.
   */
  public void destroy () {
    location.display = null;
    location = null;
  }

  // returns the number of exits found
  public int enableExits (int room) {
    int result = 0;

    // Each axis reads two bits: the minus direction tests the lower room's bit, because a passage
    // is stored only on the lower-numbered room, and the plus direction tests this room's own bit.
    // The room - stride >= 0 guard keeps the index in range. Example: room 4 has exits[4] = 1 and
    // exits[3] = 13, so North and South turn on, the other ten stay off, and 2 is returned.
    if (room - 1 >= 0 && (exits[room - 1] & 1) != 0) {
      mNButton.setEnabled(true);
      result++;
    }
    else
      mNButton.setEnabled(false);
    
    // The plus directions read exits[room] unguarded, so room must lie between 0 and exits.length
    // - 1.
    if ((exits[room] & 1) != 0) {
      mSButton.setEnabled(true);
      result++;
    }
    else
      mSButton.setEnabled(false);
    
    if (room - 3 >= 0 && (exits[room - 3] & 2) != 0) {
      mEButton.setEnabled(true);
      result++;
    }
    else
      mEButton.setEnabled(false);
    
    if ((exits[room] & 2) != 0) {
      mWButton.setEnabled(true);
      result++;
    }
    else
      mWButton.setEnabled(false);
    
    if (room - 9 >= 0 && (exits[room - 9] & 4) != 0) {
      mUButton.setEnabled(true);
      result++;
    }
    else
      mUButton.setEnabled(false);
    
    if ((exits[room] & 4) != 0) {
      mDButton.setEnabled(true);
      result++;
    }
    else
      mDButton.setEnabled(false);
    
    if (room - 27 >= 0 && (exits[room - 27] & 8) != 0) {
      mIButton.setEnabled(true);
      result++;
    }
    else
      mIButton.setEnabled(false);
    
    if ((exits[room] & 8) != 0) {
      mOButton.setEnabled(true);
      result++;
    }
    else
      mOButton.setEnabled(false);
    
    if (room - 81 >= 0 && (exits[room - 81] & 16) != 0) {
      mBButton.setEnabled(true);
      result++;
    }
    else
      mBButton.setEnabled(false);
    
    if ((exits[room] & 16) != 0) {
      mFButton.setEnabled(true);
      result++;
    }
    else
      mFButton.setEnabled(false);
    
    if (room - 243 >= 0 && (exits[room - 243] & 32) != 0) {
      mZButton.setEnabled(true);
      result++;
    }
    else
      mZButton.setEnabled(false);
    
    if ((exits[room] & 32) != 0) {
      mAButton.setEnabled(true);
      result++;
    }
    else
      mAButton.setEnabled(false);

    return result;
  }

  public String getAppletInfo() {
    return "An applet for the 2003 MIT Mystery Hunt.";
  }
	
  // returns the description for this room
  public String getRoomDescription (int nexits, int room) {
    // Checked before the exit counts so room 719 shows the goal text whatever its number of exits.
    if (room == 719) {
      return roomDescs[0] + roomDescs[7];
    }
    
    // Each branch starts with roomDescs[0], whose trailing newline puts the second text on its own
    // line.
    if (nexits == 1) {
      return roomDescs[0] + roomDescs[1];
    }
    
    if (nexits == 2) {
      return roomDescs[0] + roomDescs[2];
    }
    
    if (nexits == 3) {
      return roomDescs[0] + roomDescs[3];
    }
    
    if (nexits >= 4 && nexits <= 6) {
      return roomDescs[0] + roomDescs[4];
    }
    
    if (nexits >= 7 && nexits <= 11) {
      return roomDescs[0] + roomDescs[5];
    }
    
    // Twelve means every button is on, the most enableExits can count.
    if (nexits == 12) {
      return roomDescs[0] + roomDescs[6];
    }
    
    // Reached for a room with zero exits, since enableExits never returns more than 12.
    return "This location is quite simply indescribable.";
  }
	
  /**
   * In the applet path mFrame stays null, so updateDisplay repaints only the applet.
   */
  public void init () {
    setLayout(new BorderLayout());
    add(buildDescPanel(), BorderLayout.CENTER);
    add(buildCompPanel(), BorderLayout.SOUTH);
    add(buildNavPanel(), BorderLayout.EAST);
    repaint();
  }

  /**
   * In the standalone path buildFrame sets mFrame, and closing the window ends the process.
   */
  public static void main (String[] args) {
    MazeApplet applet = new MazeApplet();
    JFrame frame = applet.buildFrame();
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.show();
  }

  public void updateDisplay (int room) {
    // Buttons are updated first because the exit count they return selects the description.
    int nexits = enableExits(room);

    mTextarea.setText(getRoomDescription(nexits, room));
    mRestartButton.setText("Start Over");

    // each icon shows a pair of adjacent base-3 digits of the room number,
    // starting from the least significant digit
    int nextPos = room;
    int digit;
    // Subtracting the digit before dividing keeps the division exact. Example: room 5 is 12 in
    // base 3, giving icon 0 the pair (2,1), icon 1 (1,0) and the rest (0,0).
    int pos = room % 3;

    for (int i = 0; i < mLocIcons.length; i++) {
      digit = pos;
      nextPos = (nextPos - digit) / 3;
      pos = nextPos % 3;
      mLocIcons[i].setLocation(digit, pos);
    }

    // A frame exists only when started through main.
    if (mFrame != null)
      mFrame.repaint();
    repaint();
  }
}
