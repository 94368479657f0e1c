/*
 * Callback contract passing an integer state code to implementers.
 */
package com.cysanix.smarttouch.sem;

public interface NOPObserver {
    public void update(int stateCode);
}
