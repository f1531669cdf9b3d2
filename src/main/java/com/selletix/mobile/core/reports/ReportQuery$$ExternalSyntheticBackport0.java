/*
 * Empty final class with no fields or methods; nothing in it runs.
 */
package com.selletix.mobile.core.reports;

public final class ReportQuery$$ExternalSyntheticBackport0 {}
