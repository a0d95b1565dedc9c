/*
 * Declares an open class that extends qd1 and adds no members.
 */
package unnamed

open class rd1 : qd1()
