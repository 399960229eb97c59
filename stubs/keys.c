/*
 * Stand-in for the app's native library "keys" (not available): an empty library, so that
 * System.loadLibrary("keys") succeeds. It exports nothing: every native method of the app
 * that would live here throws UnsatisfiedLinkError when called.
 */
