// Stand-in for the connection to a Moodle server: it keeps what it was given.
package org.colos.ejs.library;

public record MoodleConnection(LauncherApplet applet, Simulation simulation) {}
