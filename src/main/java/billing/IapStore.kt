/*
 * A class with no body; it declares no properties or functions.
 */
package billing

class IapStore
