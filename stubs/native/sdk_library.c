/*
 * Stand-in for the billing SDK's native libraries, libsmsiap and libmegjb: the game only loads
 * them (AndroidLauncher and CmgameApplication), so an empty shared library is all they need.
 */
