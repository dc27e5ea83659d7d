/*
 * Holds an empty spacer row that takes no data.
 */
package ru.bravilor.presentation.flat.mortgage.variants.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MortgageSpaceViewHolder(private val view: View): RecyclerView.ViewHolder(view)
