package com.drarilin.android;

/*
 * Arguments of ForceTVService's runner; the service passes none (null).
 */
public class ServiceArgs {
}
