/*
 * Declares an empty final class with no members or behaviour.
 */
package com.selletix.mobile.core.authentication;

public final class AuthRepository$$ExternalSyntheticBackport0 {
}
