package com.android.ralrorex.sevenle.network.bean;

/**
 * Request for a page of a user's achievements.
 */
public class AchievementListWriteBean {
}
