/*
 * Commits the editor's pending changes synchronously and returns whether the write succeeded.
 */
package ru.bravilor.data.local.preferences

import android.content.SharedPreferences

private fun removeKeysSyncBlock(editor: SharedPreferences.Editor): Boolean {
    return editor.commit()
}
