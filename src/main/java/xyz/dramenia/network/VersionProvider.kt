/*
 * One call that returns a version as a string.
 */
package xyz.dramenia.network

interface VersionProvider {
    fun getVersion(): String
}
