/*
 * Teen-mode settings: ids, an int status, a salt and two password strings.
 */
package com.android.ralrorex.sevenle.model.bean.user;

public class TeenagerSet {
    public int id;
    public int userId;
    public int status;
    public String salt;
    public String pwd;
    public String teensPwd;
}
