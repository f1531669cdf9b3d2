/*
 * Cursor pagination nested in ApiMeta: the current cursor, the next cursor and a has_more flag.
 */
package com.selletix.mobile.core.network;

public final class PaginationMeta {
    public String cursor;
    public String next_cursor;
    /**
     * A primitive, so it reads false whenever it is never set.
     */
    public boolean has_more;

    public PaginationMeta() { }
    public PaginationMeta(String cursor, String next_cursor, boolean has_more) {
        this.cursor = cursor;
        this.next_cursor = next_cursor;
        this.has_more = has_more;
    }
}
