/*
 * Declares an empty final class with no members; nothing in it runs.
 */
package com.selletix.mobile.core.security;

public final class SecureTokenStore$$ExternalSyntheticBackport0 {
}
