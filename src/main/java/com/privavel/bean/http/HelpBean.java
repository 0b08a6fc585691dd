/*
 * Serializable class with no fields beyond its serialVersionUID.
 */
package com.privavel.bean.http;

import java.io.Serializable;

public class HelpBean implements Serializable {

   public static final long serialVersionUID = 3473877747778712261L;
}
