/*
 * Builds the side-by-side comparison table for two buildings as an ordered list of titled
 * ComparisonBlock sections, each holding ComparisonParamPair rows with a left value, a right value
 * and optional icons. One shared instance is created from the first Context given to getInstance
 * and reused afterwards. With comparison mode on, a scalar row is kept only when the buildings do
 * not match or only one building is present, and each list section keeps only the items unique to
 * each side. Sections that end up with no rows are left out of the result.
 */
package ru.bravilor.presentation.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.Pair;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ru.bravilor.R;
import ru.bravilor.data.building.model.remote.response.PromoItem;
import ru.bravilor.data.oldapi.response.Building;
import ru.bravilor.data.oldapi.response.BuildingFlatStats;
import ru.bravilor.data.oldapi.response.ComparisonBlock;
import ru.bravilor.data.oldapi.response.ComparisonParamPair;
import ru.bravilor.data.oldapi.response.FlatStat;

public class ComparisonBlocksGenerator {

    /**
     * The single shared instance; it is set on the first getInstance call and never replaced.
     */
    private static ComparisonBlocksGenerator instance;
    /**
     * Context from the first getInstance call, used only to load drawables for row icons.
     */
    private Context mContext;

    private ComparisonBlocksGenerator(Context context) {
        mContext = context;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; once it exists, the
     * context argument of later calls is ignored.
     */
    public synchronized static ComparisonBlocksGenerator getInstance(Context context) {
        if (instance == null) {
            instance = new ComparisonBlocksGenerator(context);
        }
        return instance;
    }

    /**
     * Either building in the pair may be null. A missing side shows a dash in scalar rows and adds
     * nothing to list sections. A null isCompareOn counts as false, so every scalar row is then
     * shown.
     */
    public ArrayList<ComparisonBlock> getBuildingComparisonBlocks(Pair<Building, Building> buildings, Boolean isCompareOn) {
        ArrayList<ComparisonBlock> blocks;
        boolean compareOn = isCompareOn != null && isCompareOn;

        boolean first = buildings.first != null;
        boolean second = buildings.second != null;
        // True when exactly one side is present. In that case every scalar row is shown even in
        // compare mode, because there is nothing to match against. With both sides null it is
        // false, so compare mode then produces no scalar rows.
        boolean isDifferent = first && !second || !first && second;

        // One check icon is loaded here and reused by every yes/no row instead of being loaded per
        // row.
        Drawable checkDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_check_24dp);

        ComparisonBlock buildingParams = new ComparisonBlock("Параметры ЖК", false);
        // Rule used by every scalar row below: show the row when compare mode is off, when only
        // one building exists, or when both exist and TextHelper.compare reports no match. The
        // both-present test also keeps the getters from being called on a null building.
        if (!compareOn || isDifferent ||
                (first && second && !TextHelper.compare(buildings.first.getDev_header(), (buildings.second.getDev_header())))) {
            String pair1 = first ? buildings.first.getDev_header() : "—";
            String pair2 = second ? buildings.second.getDev_header() : "—";
            buildingParams.addParam(new ComparisonParamPair("Застройщик", pair1, pair2));
        }
        if (!compareOn || isDifferent ||
                (first && second && !TextHelper.compare(buildings.first.getCompletion_type(), buildings.second.getCompletion_type()))) {
            String pair1 = first ? buildings.first.getCompletion_type() : "—";
            String pair2 = second ? buildings.second.getCompletion_type() : "—";
            buildingParams.addParam(new ComparisonParamPair("Срок сдачи", pair1, pair2));
        }
        if (!compareOn || isDifferent ||
                (first && second && !TextHelper.compare(buildings.first.getBuilding_typesString(), buildings.second.getBuilding_typesString()))) {
            String pair1 = first ? buildings.first.getBuilding_typesString() : "—";
            String pair2 = second ? buildings.second.getBuilding_typesString() : "—";
            buildingParams.addParam(new ComparisonParamPair("Тип дома", pair1, pair2));
        }
        if (!compareOn || isDifferent ||
                (first && second && !TextHelper.compare(buildings.first.getEliteString(), buildings.second.getEliteString()))) {
            // A true flag shows a single space so that the check icon stands alone, and a false
            // flag shows the flag's text form. For example, elite on the left and not on the right
            // gives a space with the check icon against the text with no icon.
            String pair1 = first ? buildings.first.getElite() ? " " : buildings.first.getEliteString() : "—";
            String pair2 = second ? buildings.second.getElite() ? " " : buildings.second.getEliteString() : "—";
            Drawable pic1 = first && buildings.first.getElite() == true ? checkDrawable : null;
            Drawable pic2 = second && buildings.second.getElite() == true ? checkDrawable : null;
            buildingParams.addParam(new ComparisonParamPair("Элитная недвижимость", pair1, pair2, pic1, pic2));
        }
        if (!compareOn || isDifferent ||
                (first && second && !TextHelper.compare(buildings.first.getMax_floors(), buildings.second.getMax_floors()))) {
            // Floors are shown as the number's string form, and the match test uses the numbers
            // themselves.
            String pair1 = first ? buildings.first.getMax_floors().toString() : "—";
            String pair2 = second ? buildings.second.getMax_floors().toString() : "—";
            buildingParams.addParam(new ComparisonParamPair("Этажность", pair1, pair2));
        }

        // List-style section: its rows use the two-value constructor and carry no row label.
        ComparisonBlock advantages = new ComparisonBlock("Преимущества", true);
        // A missing building or a null list becomes an empty list, so the iterators below need no
        // null checks.
        List<String> oneAdvantages = first && buildings.first.getAdvantages() != null ? buildings.first.getAdvantages() : new ArrayList<String>();
        List<String> twoAdvantages = second && buildings.second.getAdvantages() != null ? buildings.second.getAdvantages() : new ArrayList<String>();
        // In compare mode each side keeps only the items the other side lacks. removeAll runs on
        // new copies, so the buildings' own lists are not modified. For example, [park, school]
        // against [school, gym] leaves [park] against [gym].
        if (compareOn) {
            List<String> diffAdv = new ArrayList<>(oneAdvantages);
            diffAdv.removeAll(twoAdvantages);

            twoAdvantages = new ArrayList<>(twoAdvantages);
            twoAdvantages.removeAll(oneAdvantages);
            // This is assigned only after the second removeAll, so that call subtracts the full
            // left list rather than the reduced one. Shared items are therefore removed from both
            // sides.
            oneAdvantages = diffAdv;
        }
        Iterator<String> one = oneAdvantages.iterator();
        Iterator<String> two = twoAdvantages.iterator();
        // Pairs the two lists up row by row and pads the shorter side with null. For example,
        // three left items and one right item give three rows, and the last two have a null right
        // value.
        while (one.hasNext() || two.hasNext()) {
            String pair1 = one.hasNext() ? one.next() : null;
            String pair2 = two.hasNext() ? two.next() : null;
            advantages.addParam(new ComparisonParamPair(pair1, pair2));
        }

        ComparisonBlock buildingLocation = new ComparisonBlock("Расположение ЖК", false);

        if (!compareOn || isDifferent ||
                (first && second && !TextHelper.compare(buildings.first.getAddress(), buildings.second.getAddress()))) {
            String pair1 = first ? buildings.first.getAddress() : "—";
            String pair2 = second ? buildings.second.getAddress() : "—";
            buildingLocation.addParam(new ComparisonParamPair("Адрес", pair1, pair2));
        }
        if (!compareOn || isDifferent ||
                (first && second && !TextHelper.compare(buildings.first.getArea_name(), buildings.second.getArea_name()))) {
            String pair1 = first ? buildings.first.getArea_name() : "—";
            String pair2 = second ? buildings.second.getArea_name() : "—";
            buildingLocation.addParam(new ComparisonParamPair("Район", pair1, pair2));
        }
        if (!compareOn || isDifferent ||
                (first && second && !TextHelper.compare(buildings.first.getSubway_station_name(), buildings.second.getSubway_station_name()))) {
            // Each side gets its own copy of the subway icon, and the copy is mutated before
            // tinting. This keeps one side's line colour from reaching the other copy or the
            // shared resource.
            Drawable tmp = ContextCompat.getDrawable(mContext, R.drawable.ic_subway);
            Drawable subway1 = null, subway2 = null;
            // If the icon cannot be loaded or has no constant state, both icons stay null and the
            // row shows text only.
            if (tmp != null && tmp.getConstantState() != null) {
                if (first) {
                    subway1 = tmp.getConstantState().newDrawable();
                    subway1.mutate();
                    subway1.setColorFilter(Color.parseColor(buildings.first.getSubway_color_hex()), PorterDuff.Mode.SRC_ATOP);
                }
                if (second) {
                    subway2 = tmp.getConstantState().newDrawable();
                    subway2.mutate();
                    subway2.setColorFilter(Color.parseColor(buildings.second.getSubway_color_hex()), PorterDuff.Mode.SRC_ATOP);
                }
            }

            String pair1 = first ? buildings.first.getSubway_station_name() : "—";
            String pair2 = second ? buildings.second.getSubway_station_name() : "—";
            Drawable pic1 = first ? subway1 : null;
            Drawable pic2 = second ? subway2 : null;

            buildingLocation.addParam(new ComparisonParamPair("Метро", pair1, pair2, pic1, pic2));
        }
        // The match test uses the full distance text, while the row itself displays the medium
        // form from getSubway_distanceMed.
        if (!compareOn || isDifferent ||
                (first && second && !TextHelper.compare(buildings.first.getSubway_distanceFull(), buildings.second.getSubway_distanceFull()))) {
            Drawable walkDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_directions_walk_24dp);
            Drawable carDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_directions_car_24dp);

            String pair1 = first ? buildings.first.getSubway_distanceMed() : "—";
            String pair2 = second ? buildings.second.getSubway_distanceMed() : "—";
            // The walking icon is used only when the movement type name equals the walking label
            // exactly; any other name gets the car icon.
            Drawable pic1 = first ? (buildings.first.getMovement_type_name().equals("пешком") ? walkDrawable : carDrawable) : null;
            Drawable pic2 = second ? (buildings.second.getMovement_type_name().equals("пешком") ? walkDrawable : carDrawable) : null;
            buildingLocation.addParam(new ComparisonParamPair("Время до метро", pair1, pair2, pic1, pic2));
        }
        ComparisonBlock flats = new ComparisonBlock("Типы и стоимость квартир", false);
        // A missing building or flat map falls back to an empty BuildingFlatStats, which is used
        // here as a map from room key to FlatStat.
        Map<String, FlatStat> flatStats1 = first && buildings.first.getFlats() != null ? buildings.first.getFlats() : new BuildingFlatStats();
        Map<String, FlatStat> flatStats2 = second && buildings.second.getFlats() != null ? buildings.second.getFlats() : new BuildingFlatStats();
        // Rows follow the first building's room keys, then any room keys found only in the second
        // building.
        List<String> keys = new ArrayList<>(flatStats1.keySet());
        for (String key2 : flatStats2.keySet()) {
            if (!keys.contains(key2)) keys.add(key2);
        }
        for (String key : keys) {
            FlatStat flat1 = flatStats1.get(key);
            FlatStat flat2 = flatStats2.get(key);
            // A side shows a price only when its maximum price is positive, and the figure shown
            // is the formatted minimum price. A null or zero maximum, or no entry for that room
            // key, gives the fallback text.
            String pair1 = flat1 != null && flat1.getPrice_max() != null && flat1.getPrice_max().intValue() > 0 ? "от " + flat1.getPriceMinFormatted() + "  ₽" : "Нет";
            String pair2 = flat2 != null && flat2.getPrice_max() != null && flat2.getPrice_max().intValue() > 0 ? "от " + flat2.getPriceMinFormatted() + "  ₽" : "Нет";
            // Unlike the scalar rows, compare mode here compares the rendered strings. A room type
            // that both sides lack, or that both sides price the same, is therefore hidden.
            if (!compareOn || !pair1.equals(pair2)) {
                // The row label comes from the room key through FlatStat.getRoomsText, not from
                // either FlatStat.
                String name = FlatStat.getRoomsText(key);
                flats.addParam(new ComparisonParamPair(name, pair1, pair2));
            }
        }

        ComparisonBlock offers = new ComparisonBlock("Спецпредложения", true);
        List<PromoItem> offer1 = first && buildings.first.getOffers() != null ? buildings.first.getOffers() : new ArrayList<PromoItem>();
        List<PromoItem> offer2 = second && buildings.second.getOffers() != null ? buildings.second.getOffers() : new ArrayList<PromoItem>();
        // Uses the same copy-then-subtract step as the advantages section; removeAll matches
        // offers by PromoItem.equals.
        if (compareOn) {
            List<PromoItem> diffOff = new ArrayList<>(offer1);
            diffOff.removeAll(offer2);

            offer2 = new ArrayList<>(offer2);
            offer2.removeAll(offer1);
            offer1 = diffOff;
        }
        Iterator<PromoItem> off1 = offer1.iterator();
        Iterator<PromoItem> off2 = offer2.iterator();
        while (off1.hasNext() || off2.hasNext()) {
            // Only the offer names are displayed, and the shorter side is padded with null as for
            // advantages.
            String pair1 = off1.hasNext() ? off1.next().getName() : null;
            String pair2 = off2.hasNext() ? off2.next().getName() : null;
            offers.addParam(new ComparisonParamPair(pair1, pair2));
        }

        ComparisonBlock payConditions = new ComparisonBlock("Условия оплаты", false);
        if (!compareOn || isDifferent ||
                (first && second && !TextHelper.compare(buildings.first.getMortgage_min_rateText(), buildings.second.getMortgage_min_rateText()))) {
            String pair1 = first ? buildings.first.getMortgage_min_rateText() : "—";
            String pair2 = second ? buildings.second.getMortgage_min_rateText() : "—";
            payConditions.addParam(new ComparisonParamPair("Ипотека", pair1, pair2));
        }
        if (!compareOn || isDifferent ||
                (first && second && !TextHelper.compare(buildings.first.getMilitary_mortgage_min_rateText(), buildings.second.getMilitary_mortgage_min_rateText()))) {
            String pair1 = first ? buildings.first.getMilitary_mortgage_min_rateText() : "—";
            String pair2 = second ? buildings.second.getMilitary_mortgage_min_rateText() : "—";
            payConditions.addParam(new ComparisonParamPair("Военная ипотека", pair1, pair2));
        }
        if (!compareOn || isDifferent ||
                (first && second && !TextHelper.compare(buildings.first.getHas_subsidyText(), buildings.second.getHas_subsidyText()))) {
            // Subsidy, maternal capital and assignment rows follow the elite pattern: a true flag
            // gives a space plus the check icon, and a false flag gives the text form.
            String pair1 = first ? buildings.first.getHas_subsidy() ? " " : buildings.first.getHas_subsidyText() : "—";
            String pair2 = second ? buildings.second.getHas_subsidy() ? " " : buildings.second.getHas_subsidyText() : "—";
            Drawable pic1 = first && buildings.first.getHas_subsidy() == true ? checkDrawable : null;
            Drawable pic2 = second && buildings.second.getHas_subsidy() == true ? checkDrawable : null;
            payConditions.addParam(new ComparisonParamPair("Субсидии", pair1, pair2, pic1, pic2));
        }
        if (!compareOn || isDifferent ||
                (first && second && !TextHelper.compare(buildings.first.getHas_maternalText(), buildings.second.getHas_maternalText()))) {
            String pair1 = first ? buildings.first.getHas_maternal() ? " " : buildings.first.getHas_maternalText() : "—";
            String pair2 = second ? buildings.second.getHas_maternal() ? " " : buildings.second.getHas_maternalText() : "—";
            Drawable pic1 = first && buildings.first.getHas_maternal() == true ? checkDrawable : null;
            Drawable pic2 = second && buildings.second.getHas_maternal() == true ? checkDrawable : null;
            payConditions.addParam(new ComparisonParamPair("Материнский капитал", pair1, pair2, pic1, pic2));
        }

        ComparisonBlock additional = new ComparisonBlock("Дополнительно", false);
        if (!compareOn || isDifferent ||
                (first && second && !TextHelper.compare(buildings.first.getHas_assignmentText(), buildings.second.getHas_assignmentText()))) {
            String pair1 = first ? buildings.first.getHas_assignment() ? " " : buildings.first.getHas_assignmentText() : "—";
            String pair2 = second ? buildings.second.getHas_assignment() ? " " : buildings.second.getHas_assignmentText() : "—";
            Drawable pic1 = first && buildings.first.getHas_assignment()== true ? checkDrawable : null;
            Drawable pic2 = second && buildings.second.getHas_assignment()== true ? checkDrawable : null;
            additional.addParam(new ComparisonParamPair("Переуступка", pair1, pair2, pic1, pic2));
        }

        // An anonymous ArrayList subclass whose initializer adds the sections in a fixed display
        // order and skips any section without rows. With both buildings null and compare mode on,
        // the returned list is empty.
        blocks = new ArrayList<ComparisonBlock>() {
            {
                if (buildingParams.getParams().size() > 0) add(buildingParams);
                if (advantages.getParams().size() > 0) add(advantages);
                if (buildingLocation.getParams().size() > 0) add(buildingLocation);
                if (flats.getParams().size() > 0) add(flats);
                if (offers.getParams().size() > 0) add(offers);
                if (payConditions.getParams().size() > 0) add(payConditions);
                if (additional.getParams().size() > 0) add(additional);
            }
        };

        return blocks;
    }
}
