/*
 * Keeps one named key-value store in two copies, the app's private SharedPreferences and a store
 * of type b in a directory on external storage, and keeps the two in step. The constructor checks
 * the external-storage state, opens both copies, copies one over the other by comparing the times
 * under the key t or t2, and then stamps t2 when needed. putString and remove write into editors
 * that openEditors opens lazily, and the edits only reach storage on commit(), which stamps t, may
 * create the external copy once storage is mounted, and reloads both copies. getString reads the
 * private copy first and falls back to the external one.
 */
package com.ta.utdid2.b.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.ta.utdid2.a.a.f;

import java.io.File;
import java.util.Map;

public class c {
	private boolean mSyncEnable = false;
	private boolean mCanRead = false;
	private boolean mCanWrite = false;
	private String mName = "";
	private String mDirName = "";
	private SharedPreferences mInternalPrefs = null;
	private SharedPreferences.Editor mInternalEditor = null;
	private b mExternalPrefs = null;
	private b.a mExternalEditor = null;
	private Context mContext = null;
	private d mExternalStores = null;
	/**
	 * Chooses the comparison mode: false compares the t keys and lets commit() stamp t, while true
	 * compares t2 and never writes t.
	 */
	private boolean mOldSync = false;

	public c(Context context, String dirNameStr, String nameStr, boolean syncEnable, boolean oldSync) {
		this.mSyncEnable = syncEnable;
		this.mOldSync = oldSync;
		mName = nameStr;
		mDirName = dirNameStr;
		this.mContext = context;
		long internalTimestamp = 0L;
		if (context != null) {
			this.mInternalPrefs = context.getSharedPreferences(nameStr, Context.MODE_PRIVATE);
			internalTimestamp = this.mInternalPrefs.getLong("t", 0L);
		}
		String state = null;
		try {
			state = Environment.getExternalStorageState();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A "mounted" state gives read and write, "mounted_ro" gives read only, and any other or
		// missing state gives neither.
		if (f.isEmpty(state)) {
			this.mCanWrite = false;
			this.mCanRead = false;
		} else if (state.equals("mounted")) {
			this.mCanWrite = true;
			this.mCanRead = true;
		} else if (state.equals("mounted_ro")) {
			this.mCanRead = true;
			this.mCanWrite = false;
		} else {
			this.mCanWrite = false;
			this.mCanRead = false;
		}
		long externalTimestamp = 0L;
		// The external copy is only tried when storage is readable, a context exists and a
		// directory name is given, so in the constructor mInternalPrefs is non-null whenever
		// mExternalStores is set.
		if (((this.mCanRead) || (this.mCanWrite)) && (context != null) && (!f.isEmpty(dirNameStr))) {
			this.mExternalStores = createExternalStores(dirNameStr);
		}
		// Sync both copies: by "t" the newer side wins, by "t2" the older one.
		if (this.mExternalStores != null) {
			// Any failure while opening or syncing the external copy is swallowed, and the object
			// is still built with whatever prefs were loaded.
			try {
				this.mExternalPrefs = this.mExternalStores.a(nameStr, 0);
				externalTimestamp = this.mExternalPrefs.getLong("t", 0L);
				if (!this.mOldSync) {
					// When the t times are equal, internal is still copied over external, so the
					// private copy wins ties.
					if (internalTimestamp > externalTimestamp) {
						copyInternalToExternal(this.mInternalPrefs, this.mExternalPrefs);
						// After each copy the destination is fetched again, through a(nameStr, 0)
						// or getSharedPreferences, so the field is read back after the write.
						this.mExternalPrefs = this.mExternalStores.a(nameStr, 0);
					} else if (internalTimestamp < externalTimestamp) {
						copyExternalToInternal(this.mExternalPrefs, this.mInternalPrefs);
						this.mInternalPrefs = context.getSharedPreferences(nameStr, Context.MODE_PRIVATE);
					} else if (internalTimestamp == externalTimestamp) {
						copyInternalToExternal(this.mInternalPrefs, this.mExternalPrefs);
						this.mExternalPrefs = this.mExternalStores.a(nameStr, 0);
					}
				} else {
					internalTimestamp = this.mInternalPrefs.getLong("t2", 0L);
					try {
						externalTimestamp = this.mExternalPrefs.getLong("t2", 0L);
						// A zero t2 counts as missing, so the side that has one is copied over the
						// other. For example, internal 0 and external 500 copy external into
						// internal.
						if ((internalTimestamp < externalTimestamp) && (internalTimestamp > 0L)) {
							copyInternalToExternal(this.mInternalPrefs, this.mExternalPrefs);
							this.mExternalPrefs = this.mExternalStores.a(nameStr, 0);
						} else if ((internalTimestamp > externalTimestamp) && (externalTimestamp > 0L)) {
							copyExternalToInternal(this.mExternalPrefs, this.mInternalPrefs);
							this.mInternalPrefs = context.getSharedPreferences(nameStr, Context.MODE_PRIVATE);
						} else if ((internalTimestamp == 0L) && (externalTimestamp > 0L)) {
							copyExternalToInternal(this.mExternalPrefs, this.mInternalPrefs);
							this.mInternalPrefs = context.getSharedPreferences(nameStr, Context.MODE_PRIVATE);
						} else if ((externalTimestamp == 0L) && (internalTimestamp > 0L)) {
							copyInternalToExternal(this.mInternalPrefs, this.mExternalPrefs);
							this.mExternalPrefs = this.mExternalStores.a(nameStr, 0);
						} else if (internalTimestamp == externalTimestamp) {
							copyInternalToExternal(this.mInternalPrefs, this.mExternalPrefs);
							this.mExternalPrefs = this.mExternalStores.a(nameStr, 0);
						}
					} catch (Exception e) {
					}
				}
			} catch (Exception e) {}
		}
		// From here the two variables hold the t values, or the t2 values in old mode. Equal
		// non-zero times return with nothing stamped: t values of 5 and 5 return, while 7 and 5,
		// or 0 and 0, go on.
		if ((internalTimestamp == externalTimestamp) && ((internalTimestamp != 0L) || (externalTimestamp != 0L))) {
			return;
		}
		long time = System.currentTimeMillis();
		// Non-old mode stamps t2 with the current time on every run that reaches this point. Old
		// mode stamps it only when neither side had a t2, so an existing t2 is kept.
		if ((!this.mOldSync) || ((this.mOldSync) && (internalTimestamp == 0L) && (externalTimestamp == 0L))) {
			if (this.mInternalPrefs != null) {
				SharedPreferences.Editor editor = this.mInternalPrefs.edit();
				editor.putLong("t2", time);
				editor.commit();
			}
			try {
				if (this.mExternalPrefs != null) {
					b.a externalEditor = this.mExternalPrefs.a();
					externalEditor.a("t2", time);
					externalEditor.commit();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Also stores the result in mExternalStores, which commit() uses when it re-fetches the
	 * external copy.
	 */
	private d createExternalStores(String dirNameStr) {
		File dir = makeExternalDir(dirNameStr);
		if (dir != null) {
			this.mExternalStores = new d(dir.getAbsolutePath());
			return this.mExternalStores;
		}
		return null;
	}

	private File makeExternalDir(String dirNameStr) {
		File rootDir = Environment.getExternalStorageDirectory();
		if (rootDir != null) {
			// The path is the external-storage root, a separator and dirNameStr. The File is
			// returned whether or not mkdirs succeeded, and null comes back only when there is no
			// root.
			File dir = new File(String.format("%s%s%s", new Object[] { rootDir.getAbsolutePath(), File.separator, dirNameStr }));
			if (!dir.exists()) {
				dir.mkdirs();
			}
			return dir;
		}
		return null;
	}

	private void copyInternalToExternal(SharedPreferences src, b dst) {
		if ((src == null) || (dst == null)) {
			return;
		}
		b.a editor = dst.a();
		if (editor == null) {
			return;
		}
		editor.b();
		// Only String, Integer, Long, Float and Boolean values are copied, and other types such as
		// string sets are skipped. The t and t2 entries are copied too, so both sides hold the
		// same times afterwards.
		for (Map.Entry<String, ?> cur : src.getAll().entrySet()) {
			String key = cur.getKey();
			Object val = cur.getValue();
			if ((val instanceof String)) {
				editor.a(key, (String) val);
			} else if ((val instanceof Integer)) {
				editor.a(key, ((Integer) val).intValue());
			} else if ((val instanceof Long)) {
				editor.a(key, ((Long) val).longValue());
			} else if ((val instanceof Float)) {
				editor.a(key, ((Float) val).floatValue());
			} else if ((val instanceof Boolean)) {
				editor.a(key, ((Boolean) val).booleanValue());
			}
		}
		editor.commit();
	}

	private void copyExternalToInternal(b src, SharedPreferences dst) {
		if ((src == null) || (dst == null)) {
			return;
		}
		SharedPreferences.Editor editor = dst.edit();
		if (editor == null) {
			return;
		}
		// Clearing first drops private keys that the external copy lacks, so the result mirrors
		// the source for the supported types.
		editor.clear();
		for (Map.Entry<String, ?> cur : src.getAll().entrySet()) {
			String key = cur.getKey();
			Object val = cur.getValue();
			if ((val instanceof String)) {
				editor.putString(key, (String) val);
			} else if ((val instanceof Integer)) {
				editor.putInt(key, ((Integer) val).intValue());
			} else if ((val instanceof Long)) {
				editor.putLong(key, ((Long) val).longValue());
			} else if ((val instanceof Float)) {
				editor.putFloat(key, ((Float) val).floatValue());
			} else if ((val instanceof Boolean)) {
				editor.putBoolean(key, ((Boolean) val).booleanValue());
			}
		}
		editor.commit();
	}

	private boolean ensureExternalFile() {
		if (this.mExternalPrefs != null) {
			// If a_5() returns false, commit() is run. commit never calls back into this method,
			// so there is no loop.
			boolean ret = this.mExternalPrefs.a_5();
			if (!ret) {
				commit();
			}
			return ret;
		}
		return false;
	}

	private void openEditors() {
		if (this.mInternalEditor == null) {
			if (this.mInternalPrefs != null) {
				this.mInternalEditor = this.mInternalPrefs.edit();
			}
		}
		// External edits are only buffered when storage was writable at construction; otherwise
		// writes reach only the private copy.
		if ((this.mCanWrite) && (this.mExternalEditor == null) &&
				(this.mExternalPrefs != null)) {
			this.mExternalEditor = this.mExternalPrefs.a();
		}
		ensureExternalFile();
	}
	public void putString(String name, String value) {
		// Empty names and the reserved key t are ignored, so callers cannot overwrite the time
		// that commit() stamps. The value stays buffered until commit().
		if ((f.isEmpty(name)) || (name.equals("t"))) {
			return;
		}
		openEditors();
		if (this.mInternalEditor != null) {
			this.mInternalEditor.putString(name, value);
		}
		if (this.mExternalEditor != null) {
			this.mExternalEditor.a(name, value);
		}
	}

	public void remove(String name) {
		if ((f.isEmpty(name)) || (name.equals("t"))) {
			return;
		}
		openEditors();
		if (this.mInternalEditor != null) {
			this.mInternalEditor.remove(name);
		}
		if (this.mExternalEditor != null) {
			this.mExternalEditor.a(name);
		}
	}

	public boolean commit() {
		long time = System.currentTimeMillis();
		boolean result = true;

		if (this.mInternalEditor != null) {
			if ((!this.mOldSync) && (this.mInternalPrefs != null)) {
				this.mInternalEditor.putLong("t", time);
			}
			result = this.mInternalEditor.commit();
		}
		if (this.mInternalPrefs != null) {
			if (this.mContext != null) {
				this.mInternalPrefs = this.mContext.getSharedPreferences(this.mName, Context.MODE_PRIVATE);
			}
		}
		String state = null;
		try {
			state = Environment.getExternalStorageState();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!f.isEmpty(state)) {
			if (state.equals("mounted")) {
				// The first time storage is found mounted with no external copy, the copy is
				// created and synced here, and in non-old mode the internal data, already
				// committed above, overwrites it.
				if (this.mExternalPrefs == null) {
					d ps = createExternalStores(this.mDirName);
					if (ps != null) {
						this.mExternalPrefs = ps.a(this.mName, 0);
						if (!this.mOldSync) {
							copyInternalToExternal(this.mInternalPrefs, this.mExternalPrefs);
						} else {
							long internalT2 = (this.mInternalPrefs != null) ? this.mInternalPrefs.getLong("t2", 0L) : 0L;
							long externalT2 = this.mExternalPrefs.getLong("t2", 0L);
							// The external copy wins when it has a t2 and the internal one has
							// none or a later one. For example, internal 200 and external 100 copy
							// external into internal.
							if ((externalT2 > 0L) && ((internalT2 == 0L) || (externalT2 < internalT2))) {
								copyExternalToInternal(this.mExternalPrefs, this.mInternalPrefs);
							} else {
								copyInternalToExternal(this.mInternalPrefs, this.mExternalPrefs);
							}
						}
						this.mExternalEditor = this.mExternalPrefs.a();
					}
				} else {
					if (this.mExternalEditor != null) {
						boolean tmpResult = this.mExternalEditor.commit();
						if (!tmpResult) {
							result = tmpResult;
						}
					}
				}
			}
			// The external copy is fetched again after a mounted commit, and also on read-only
			// storage when a copy is already open.
			if ((state.equals("mounted")) || ((state.equals("mounted_ro")) && (this.mExternalPrefs != null))) {
				try {
					if (this.mExternalStores != null) {
						this.mExternalPrefs = this.mExternalStores.a(this.mName, 0);
					}
				} catch (Exception e) {}
			}
		}
		return result;
	}

	public String getString(String name) {
		ensureExternalFile();
		if (this.mInternalPrefs != null) {
			String ret = this.mInternalPrefs.getString(name, "");
			// An empty stored value counts as missing and falls through to the external copy, and
			// a key found in neither copy gives an empty string.
			if (!f.isEmpty(ret)) {
				return ret;
			}
		}
		if (this.mExternalPrefs != null) {
			return this.mExternalPrefs.getString(name, "");
		}
		return "";
	}
}
