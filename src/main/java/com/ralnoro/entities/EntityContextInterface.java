package com.ralnoro.entities;

/**
 * <code>EntityContextInterface</code> acts as a container for constants 
 * that specify what context a customizer or validator is in. 
 */
public interface EntityContextInterface {
	/**
	 * These strings are used as map keys for customizer and validator contexts. Lookups match them
	 * exactly and are case-sensitive.
	 */
	public final static String JAVA_CONTEXT = "Java";
	public final static String JAVASCRIPT_CONTEXT = "JavaScript";
	public final static String COM_CONTEXT = "COM";
	public final static String CORBA_CONTEXT = "CORBA";
	public final static String SERVLET_CONTEXT = "Servlet";
	public final static String JAVA_PANEL_CONTEXT = "JavaPanel";
	public final static String JSP_PANEL_CONTEXT = "JSPPanel";
}
