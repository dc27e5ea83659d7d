/*
 * Commits the editor's pending changes synchronously, discarding commit's success flag.
 */
package ru.bravilor.data.local.preferences

import android.content.SharedPreferences

private fun removeKeysBlock(editor: SharedPreferences.Editor) {
    editor.commit()
}
