/*
 * Deprecated marker interface with no members, so implementing it adds no behavior.
 */
package app.ads.model;

@Deprecated
public interface LegacyMarker {}
