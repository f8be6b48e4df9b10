/*
 * Keeps the inherited hash code and returns the fixed name "BaseTast" from toString.
 */
package com.elvovia.rh.sdk.t;

/**
 * BaseTast 
 */

public class ElvoViaTast {
	@Override
	public int hashCode() {

		return super.hashCode();
	}

	@Override
	public String toString() {
		return "BaseTast";
	}

}
