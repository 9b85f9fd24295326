package com.bradezo.tiyus.Adapter;

/**
 * Named by InfosZiXUnActivity's tab pages as the type of a list adapter they never create.
 */
public class InfoDatsAdapter {
}
