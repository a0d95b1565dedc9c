/*
 * Declares an empty internal interface with no members to implement.
 */
package unnamed

internal interface Marker {}
