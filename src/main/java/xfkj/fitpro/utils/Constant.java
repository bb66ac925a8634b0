/*
 * Holds the running NotifyService, set in its onCreate and reset to null in its onDestroy.
 */
package xfkj.fitpro.utils;

import xfkj.fitpro.service.NotifyService;

public class Constant {
    public static NotifyService mService;
}
