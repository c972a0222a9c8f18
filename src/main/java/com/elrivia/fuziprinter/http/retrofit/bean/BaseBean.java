package com.elrivia.fuziprinter.http.retrofit.bean;

import java.io.Serializable;

/**
 * Common supertype of the replies of {@code Api}, so one OnApiListener and every successXxx view
 * callback can carry any of them; the screen casts it back to the bean of its call. Each reply
 * bean declares its own msg/code (and data), so this class has no fields. It is not the
 * generic base.BaseBean, whose data lands in obj. Serializable, as MainFragment hands one on in an
 * Intent.
 */
public class BaseBean implements Serializable {
}
