/*
 * Holds a loading placeholder row that binds no data and handles no clicks.
 */
package ru.bravilor.presentation.flat.mortgage.variants.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MortgageSkeletonViewHolder(
    private val view: View,
) : RecyclerView.ViewHolder(view) {}
