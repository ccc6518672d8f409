package com.ta.utdid2.b.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.ta.utdid2.a.a.f;

import java.io.File;
import java.util.Map;

/**
 * Keeps one preference set both in app SharedPreferences and in a copy under external storage,
 * kept in step on open and on commit.
 */
public class c {
	private boolean c = false;
	private boolean d = false;
	private boolean e = false;
	private String a = "";
	private String b = "";
	private SharedPreferences a_5 = null;
	private SharedPreferences.Editor a_7 = null;
	private b a_6 = null;
	private b.a a_8 = null;
	private Context mContext = null;
	private d a_9 = null;
	private boolean f_3 = false;

	/**
	 * Reads state "t" from both copies, copies the winning side over the other, then stamps "t2"
	 * unless both "t" values match and are non-zero.
	 */
	public c(Context context, String dirNameStr, String nameStr, boolean syncEnable, boolean oldSync) {
		this.c = syncEnable;
		this.f_3 = oldSync;
		a = nameStr;
		b = dirNameStr;
		this.mContext = context;
		long internalTimestamp = 0L;
		if (context != null) {
			this.a_5 = context.getSharedPreferences(nameStr, 0);
			internalTimestamp = this.a_5.getLong("t", 0L);
		}
		String state = null;
		try {
			state = Environment.getExternalStorageState();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Mounted means read-write; mounted_ro allows reading only, and the write flag stays off.
		if (f.isEmpty(state)) {
			this.e = false;
			this.d = false;
		} else if (state.equals("mounted")) {
			this.e = true;
			this.d = true;
		} else if (state.equals("mounted_ro")) {
			this.d = true;
			this.e = false;
		} else {
			this.e = false;
			this.d = false;
		}
		long externalTimestamp = 0L;
		if (((this.d) || (this.e)) && (context != null) && (!f.isEmpty(dirNameStr))) {
			this.a_9 = a(dirNameStr);
		}
		// Sync both copies: by "t" the newer side wins, by "t2" the older one.
		if (this.a_9 != null) {
			try {
				this.a_6 = this.a_9.a(nameStr, 0);
				externalTimestamp = this.a_6.getLong("t", 0L);
				// Without oldSync the larger "t" wins; on a tie internal is copied out so both
				// sides match.
				if (!this.f_3) {
					if (internalTimestamp > externalTimestamp) {
						a(this.a_5, this.a_6);
						this.a_6 = this.a_9.a(nameStr, 0);
					} else if (internalTimestamp < externalTimestamp) {
						a(this.a_6, this.a_5);
						// Reloaded because the copy cleared and rewrote the file behind the old
						// instance.
						this.a_5 = context.getSharedPreferences(nameStr, 0);
					} else if (internalTimestamp == externalTimestamp) {
						a(this.a_5, this.a_6);
						this.a_6 = this.a_9.a(nameStr, 0);
					}
				} else {
					// With oldSync the smaller non-zero "t2" wins, and a side at 0 always loses to
					// a non-zero one.
					internalTimestamp = this.a_5.getLong("t2", 0L);
					try {
						externalTimestamp = this.a_6.getLong("t2", 0L);
						if ((internalTimestamp < externalTimestamp) && (internalTimestamp > 0L)) {
							a(this.a_5, this.a_6);
							this.a_6 = this.a_9.a(nameStr, 0);
						} else if ((internalTimestamp > externalTimestamp) && (externalTimestamp > 0L)) {
							a(this.a_6, this.a_5);
							this.a_5 = context.getSharedPreferences(nameStr, 0);
						} else if ((internalTimestamp == 0L) && (externalTimestamp > 0L)) {
							a(this.a_6, this.a_5);
							this.a_5 = context.getSharedPreferences(nameStr, 0);
						} else if ((externalTimestamp == 0L) && (internalTimestamp > 0L)) {
							a(this.a_5, this.a_6);
							this.a_6 = this.a_9.a(nameStr, 0);
						} else if (internalTimestamp == externalTimestamp) {
							a(this.a_5, this.a_6);
							this.a_6 = this.a_9.a(nameStr, 0);
						}
					} catch (Exception e) {
					}
				}
			} catch (Exception e) {}
		}
		// Both sides agree on a non-zero stamp, so no new "t2" is written.
		if ((internalTimestamp == externalTimestamp) && ((internalTimestamp != 0L) || (externalTimestamp != 0L))) {
			return;
		}
		long time = System.currentTimeMillis();
		// With oldSync, "t2" is only set when neither side had one, so the first stamp is never
		// overwritten.
		if ((!this.f_3) || ((this.f_3) && (internalTimestamp == 0L) && (externalTimestamp == 0L))) {
			if (this.a_5 != null) {
				SharedPreferences.Editor editor = this.a_5.edit();
				editor.putLong("t2", time);
				editor.commit();
			}
			try {
				if (this.a_6 != null) {
					b.a _editor = this.a_6.a();
					_editor.a("t2", time);
					_editor.commit();
				}
			} catch (Exception e) {
			}
		}
	}

	private d a(String dirNameStr) {
		File dir = a_5(dirNameStr);
		if (dir != null) {
			this.a_9 = new d(dir.getAbsolutePath());
			return this.a_9;
		}
		return null;
	}

	private File a_5(String dirNameStr) {
		File rootDir = Environment.getExternalStorageDirectory();
		if (rootDir != null) {
			File dir = new File(String.format("%s%s%s", new Object[] { rootDir.getAbsolutePath(), File.separator, dirNameStr }));
			if (!dir.exists()) {
				dir.mkdirs();
			}
			return dir;
		}
		return null;
	}

	/**
	 * Clears the target first, so keys missing from the source are dropped; value types other than
	 * the five listed are skipped.
	 */
	private void a(SharedPreferences src, b dst) {
		if ((src == null) || (dst == null)) {
			return;
		}
		b.a editor = dst.a();
		if (editor == null) {
			return;
		}
		editor.b();
		for (Map.Entry<String, ?> cur : src.getAll().entrySet()) {
			String key = (String) cur.getKey();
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

	private void a(b src, SharedPreferences dst) {
		if ((src == null) || (dst == null)) {
			return;
		}
		SharedPreferences.Editor editor = dst.edit();
		if (editor == null) {
			return;
		}
		editor.clear();
		for (Map.Entry<String, ?> cur : src.getAll().entrySet()) {
			String key = (String) cur.getKey();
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

	/**
	 * Calls commit() whenever the call returns false.
	 */
	private boolean b() {
		if (this.a_6 != null) {
			boolean ret = this.a_6.a_5();
			if (!ret) {
				commit();
			}
			return ret;
		}
		return false;
	}

	/**
	 * Opens the editors lazily; the external one only when storage is writable.
	 */
	private void b_4() {
		if (this.a_7 == null) {
			if (this.a_5 != null) {
				this.a_7 = this.a_5.edit();
			}
		}
		if ((this.e) && (this.a_8 == null) &&
				(this.a_6 != null)) {
			this.a_8 = this.a_6.a();
		}
		b();
	}
	public void putString(String name, String value) {
		// "t" is reserved for the commit stamp and cannot be set or removed by callers.
		if ((f.isEmpty(name)) || (name.equals("t"))) {
			return;
		}
		b_4();
		if (this.a_7 != null) {
			this.a_7.putString(name, value);
		}
		if (this.a_8 != null) {
			this.a_8.a(name, value);
		}
	}

	public void remove(String name) {
		if ((f.isEmpty(name)) || (name.equals("t"))) {
			return;
		}
		b_4();
		if (this.a_7 != null) {
			this.a_7.remove(name);
		}
		if (this.a_8 != null) {
			this.a_8.a(name);
		}
	}

	public boolean commit() {
		long time = System.currentTimeMillis();
		boolean result = true;

		if (this.a_7 != null) {
			// The stamp lets the next open decide which copy is newer; oldSync mode never writes
			// "t".
			if ((!this.f_3) && (this.a_5 != null)) {
				this.a_7.putLong("t", time);
			}
			result = this.a_7.commit();
		}
		if (this.a_5 != null) {
			if (this.mContext != null) {
				this.a_5 = this.mContext.getSharedPreferences(this.a, 0);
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
				// When storage was not available on open, the external copy is created now and
				// filled from the side the sync mode favours.
				if (this.a_6 == null) {
					d ps = a(this.b);
					if (ps != null) {
						this.a_6 = ps.a(this.a, 0);
						if (!this.f_3) {
							a(this.a_5, this.a_6);
						} else {
							long internalT2 = (this.a_5 != null) ? this.a_5.getLong("t2", 0L) : 0L;
							long externalT2 = this.a_6.getLong("t2", 0L);
							if ((externalT2 > 0L) && ((internalT2 == 0L) || (externalT2 < internalT2))) {
								a(this.a_6, this.a_5);
							} else {
								a(this.a_5, this.a_6);
							}
						}
						this.a_8 = this.a_6.a();
					}
				} else {
					if (this.a_8 != null) {
						boolean tmpResult = this.a_8.commit();
						if (!tmpResult) {
							result = tmpResult;
						}
					}
				}
			}
			if ((state.equals("mounted")) || ((state.equals("mounted_ro")) && (this.a_6 != null))) {
				try {
					if (this.a_9 != null) {
						this.a_6 = this.a_9.a(this.a, 0);
					}
				} catch (Exception localException2) {}
			}
		}
		return result;
	}

	public String getString(String name) {
		b();
		if (this.a_5 != null) {
			// An empty internal value falls through to the external copy, so an empty string can
			// never be read back from the internal side.
			String ret = this.a_5.getString(name, "");
			if (!f.isEmpty(ret)) {
				return ret;
			}
		}
		if (this.a_6 != null) {
			return this.a_6.getString(name, "");
		}
		return "";
	}
}
