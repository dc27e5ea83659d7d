/*
 * Renders the mortgage list: input fields, active and inactive variants, spacers and loading
 * placeholders. getItemViewType maps each item to a view-type code, and onCreateViewHolder
 * inflates the layout and holder for that code. onBindViewHolder then fills the holder. Every
 * interactive holder gets the same OnMortgageClickListener. List updates go through the base
 * adapter using the diff callback below. getItemViewType and onBindViewHolder must apply the same
 * checks (item kind, then isActive), because binding casts the holder on that basis.
 */
package ru.bravilor.presentation.flat.mortgage.variants.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.bravilor.R
import ru.bravilor.presentation.base.recycler.BaseAsyncAdapter
import ru.bravilor.presentation.flat.mortgage.variants.model.MortgageListItems
import ru.bravilor.presentation.flat.mortgage.variants.model.MortgageListItems.InputItem
import ru.bravilor.presentation.flat.mortgage.variants.model.MortgageListItems.InputItem.InputType
import ru.bravilor.presentation.flat.mortgage.variants.model.MortgageListItems.Loader
import ru.bravilor.presentation.flat.mortgage.variants.model.MortgageListItems.MortgageVariantItem
import ru.bravilor.presentation.flat.mortgage.variants.model.MortgageListItems.Space

class MortgageFlatAdapter(
    private val clickListener: OnMortgageClickListener,
) : BaseAsyncAdapter<MortgageListItems, RecyclerView.ViewHolder>(diff) {

    /**
     * Callbacks from the rows: input rows report their InputType, active variants report the
     * tapped item, and the reset button on inactive variants calls reset.
     */
    interface OnMortgageClickListener {
        fun onInputClick(type: InputType)
        fun onMortgageClick(item: MortgageVariantItem)

        fun reset()
    }

    /**
     * Any other MortgageListItems subtype throws here, so new item kinds must be added to this
     * mapping.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is InputItem -> TYPE_DATA_EDIT_FIELD
            is MortgageVariantItem -> when {
                // isActive alone decides the layout, so one variant type maps to two view types.
                item.isActive -> TYPE_DATA_ACTIVE
                else -> TYPE_DATA_INACTIVE
            }

            is Space -> TYPE_SPACE
            is Loader -> TYPE_SKELETON
            else -> throw Throwable("wrong item type")
        }
    }

    /**
     * Skeleton and space rows have nothing to bind. If the holder does not match the item, the as?
     * casts skip binding without an error.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is MortgageVariantItem -> {
                if (item.isActive) {
                    (holder as? MortgageActiveVariantViewHolder)?.bind(item)
                } else {
                    (holder as? MortgageInactiveVariantViewHolder)?.bind(item)
                }
            }

            is InputItem -> {
                (holder as? MortgageInputViewHolder)?.bind(item)
            }

            else -> Unit
        }
    }

    /**
     * viewType comes from getItemViewType, and an unknown code throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            TYPE_SKELETON -> MortgageSkeletonViewHolder(
                inflater.inflate(R.layout.li_mortgage_item_skeleton, parent, false)
            )

            TYPE_DATA_EDIT_FIELD -> MortgageInputViewHolder(
                inflater.inflate(R.layout.li_mortgage_item_input, parent, false),
                clickListener
            )

            TYPE_DATA_ACTIVE -> MortgageActiveVariantViewHolder(
                inflater.inflate(R.layout.li_mortgage_item_active, parent, false),
                clickListener
            )

            TYPE_DATA_INACTIVE -> MortgageInactiveVariantViewHolder(
                inflater.inflate(R.layout.li_mortgage_item_inactive, parent, false),
                clickListener
            )

            TYPE_SPACE -> MortgageSpaceViewHolder(
                inflater.inflate(R.layout.li_mortgage_item_space, parent, false)
            )

            else -> throw Throwable()
        }
    }

    private companion object {

        /**
         * These codes are only compared with each other, so they just have to be distinct.
         */
        const val TYPE_SKELETON = 0
        const val TYPE_DATA_EDIT_FIELD = 1
        const val TYPE_DATA_ACTIVE = 2
        const val TYPE_DATA_INACTIVE = 3
        const val TYPE_SPACE = 4

        val diff = object : DiffUtil.ItemCallback<MortgageListItems>() {

            // Items of the same class count as the same item. For example, if one variant row is
            // replaced by a different variant at the same spot, that row is updated in place
            // instead of being removed and inserted.
            override fun areItemsTheSame(
                oldItem: MortgageListItems,
                newItem: MortgageListItems
            ) =
                oldItem::class.java == newItem::class.java

            // Relies on equals of the item types, so a change such as isSelected causes a rebind
            // only if equals covers that property.
            override fun areContentsTheSame(
                oldItem: MortgageListItems,
                newItem: MortgageListItems
            ) = oldItem == newItem
        }
    }
}
