package com.telralor.minehead.classes;

// CONSTANTS CLASS
//
// Stores all constants used
//
public class Constants {
	// Indexes for popup lists
    public static final int TRAILS = 1;
    public static final int MAP = 2;

    // For all trails
    public static final int TRAILALL = 1;

    // For individual trails
    public static final int TRAIL1 = 2;
    /**
     * Values repeat across groups (TRAIL2, HOBBY and HISTORY are all 3), so a value only means
     * something next to the list it indexes.
     */
    public static final int TRAIL2 = 3;
    public static final int TRAIL3 = 4;

    // For all guides
    public static final int HOBBY = 3;

    // For individual guides
    public static final int HISTORY = 3;
    public static final int LEAKEY = 2;
    public static final int FOLKLORE = 4;
    public static final int SWORD = 4;
    public static final int ANNE = 5;
    public static final int WHO = 5;
    public static final int ELLEN = 6;
    public static final int DOCTOR = 7;
    public static final int LUTTRELL = 8;
    public static final int CLARKE = 9;

    // History and info locations
    public static final int HISTORYINFO = 1;

    public static final int CHURCH = 10;

}
