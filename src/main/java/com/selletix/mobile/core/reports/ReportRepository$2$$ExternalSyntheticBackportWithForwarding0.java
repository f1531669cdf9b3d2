package com.selletix.mobile.core.reports;

public final class ReportRepository$2$$ExternalSyntheticBackportWithForwarding0 {}
