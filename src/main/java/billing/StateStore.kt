/*
 * An empty class: no properties, functions or constructor parameters.
 */
package billing

class StateStore
