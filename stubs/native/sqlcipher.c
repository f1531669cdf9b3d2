/*
 * Stand-in for SQLCipher's native library, libsqlcipher, which is built for Android devices and
 * cannot load on the JVM that hosts the app here. It is empty: it lets System.loadLibrary("sqlcipher")
 * succeed, and the stand-in SupportOpenHelperFactory in stubs/java hands the database on to the
 * framework SQLite helper. The build compiles it for this machine (Arm or x86).
 */
int sqlcipher_stand_in(void) { return 0; }
