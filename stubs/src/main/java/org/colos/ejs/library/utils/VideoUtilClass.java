// Stand-in for the runtime library's video tool: empty.
package org.colos.ejs.library.utils;

public class VideoUtilClass {}
