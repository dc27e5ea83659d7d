/*
 * Keeps the search filter state in the repository current by writing each change as a new copy of
 * a FiltersValues held in one of two slots, currentFlatFilters or currentCommercialFilters. Some
 * setters choose the slot from the repository's current search type: FLATS writes the flat slot,
 * COMMERCIAL writes the commercial slot, and PARKING or PANTRY leave both untouched. The other
 * setters write the flat slot whatever the search type. The copy-based updates use ?.copy on the
 * slot's current value, so a slot holding null stays null. Only clear puts a fresh FiltersValues
 * into a slot.
 */
package ru.bravilor.domain.search

import ru.bravilor.domain.search.model.ApartmentFilter
import ru.bravilor.domain.search.model.BalconyFilter
import ru.bravilor.domain.search.model.BathroomFilter
import ru.bravilor.domain.search.model.CompleteFilter
import ru.bravilor.domain.search.model.ConcessionFilter
import ru.bravilor.domain.search.model.DecorationFilter
import ru.bravilor.domain.search.model.FiltersValues
import ru.bravilor.domain.search.model.FloorFilter
import ru.bravilor.domain.search.model.PlaceFilter
import ru.bravilor.domain.search.model.ToSubwaysFilter
import ru.bravilor.domain.search.model.UniqueFilter

/**
 * Holds no state of its own; every read and write goes through searchRepository, so anything else
 * sharing that repository sees these changes.
 */
internal class SearchFiltersInteractorImpl(
  private val searchRepository: SearchRepository,
) : SearchFiltersInteractor {
  /**
   * Puts the new variant in front of the existing places without checking for duplicates: with
   * places [A, B], adding C gives [C, A, B], and adding A gives [A, A, B]. When place is null the
   * result is [C]. When the slot itself is null the built list is discarded.
   */
  override fun addPlace(item: PlaceFilter.PlaceVariant) {
    when (searchRepository.currentSearchType.value) {
      CurrentSearchType.FLATS -> {
        // The list is built from this snapshot and then written back whole, so it replaces
        // whatever list the slot held.
        val place = searchRepository.currentFlatFilters.value?.place
        val list = buildList<PlaceFilter.PlaceVariant> {
          add(item)
          if (place != null) {
            addAll(place)
          }
        }
        // Writing a new list instead of mutating the old one makes the assignment a fresh value
        // for whatever reads this holder.
        searchRepository.currentFlatFilters.value = searchRepository.currentFlatFilters.value?.copy(place = list)
      }
      CurrentSearchType.COMMERCIAL -> {
        val place = searchRepository.currentCommercialFilters.value?.place
        val list = buildList<PlaceFilter.PlaceVariant> {
          add(item)
          if (place != null) {
            addAll(place)
          }
        }
        searchRepository.currentCommercialFilters.value = searchRepository.currentCommercialFilters.value?.copy(place = list)
      }
      CurrentSearchType.PARKING,
      CurrentSearchType.PANTRY,
      -> Unit
    }
  }

  /**
   * Replaces the whole slot with FiltersValues defaults, dropping places, cities and every other
   * field at once. clearOnlyFlatFilters keeps some of these.
   */
  override fun clear() {
    when (searchRepository.currentSearchType.value) {
      CurrentSearchType.FLATS -> {
        searchRepository.currentFlatFilters.value = FiltersValues()
      }
      CurrentSearchType.COMMERCIAL -> {
        searchRepository.currentCommercialFilters.value = FiltersValues()
      }
      CurrentSearchType.PARKING,
      CurrentSearchType.PANTRY,
      -> {
        Unit
      }
    }
  }

  /**
   * Resets 20 fields through the setters, one write per call. Price, area, complete and decoration
   * follow the search type, while the other setters always hit the flat slot. Under COMMERCIAL
   * this clears the commercial price, area, complete and decoration plus the flat-only fields.
   * Under PARKING the type-dependent resets do nothing but the flat-only ones still run. Cities,
   * places, toSubways, rooms, elite, parking and pantry are left as they are.
   */
  override fun clearOnlyFlatFilters() {
    setPriceFrom(null)
    setPriceTo(null)
    setMortgageFirstPay(null)
    setMortgageMonthlyPay(null)
    setAreaFrom(null)
    setAreaTo(null)
    setComplete(null)
    setApartment(null)
    setFloorFrom(null)
    setFloorTo(null)
    setFloor(null)
    setAreaKitchenFrom(null)
    setAreaKitchenTo(null)
    setHeightFrom(null)
    setHeightTo(null)
    setBathroom(null)
    setDecoration(null)
    setBalcony(null)
    setUnique(null)
    setConcession(null)
  }

  /**
   * Sets place to null, while removePlace can leave an empty list. Code reading place may
   * therefore see either null or an empty list when no places are selected.
   */
  override fun removeAllPlaces() {
    when (searchRepository.currentSearchType.value) {
      CurrentSearchType.FLATS -> {
        searchRepository.currentFlatFilters.value = searchRepository.currentFlatFilters.value?.copy(place = null)
      }
      CurrentSearchType.COMMERCIAL -> {
        searchRepository.currentCommercialFilters.value = searchRepository.currentCommercialFilters.value?.copy(place = null)
      }
      CurrentSearchType.PARKING,
      CurrentSearchType.PANTRY,
      -> {
        Unit
      }
    }
  }

  /**
   * Keeps every entry not equal to item, so all duplicates go in one call: [A, B, A] minus A gives
   * [B]. A null place list becomes an empty list rather than staying null.
   */
  override fun removePlace(item: PlaceFilter.PlaceVariant) {
    when (searchRepository.currentSearchType.value) {
      CurrentSearchType.FLATS -> {
        val place = searchRepository.currentFlatFilters.value?.place
        val list = buildList<PlaceFilter.PlaceVariant> {
          place?.forEach {
            if (it != item) {
              add(it)
            }
          }
        }
        searchRepository.currentFlatFilters.value = searchRepository.currentFlatFilters.value?.copy(place = list)
      }
      CurrentSearchType.COMMERCIAL -> {
        val place = searchRepository.currentCommercialFilters.value?.place
        val list = buildList<PlaceFilter.PlaceVariant> {
          place?.forEach {
            if (it != item) {
              add(it)
            }
          }
        }
        searchRepository.currentCommercialFilters.value = searchRepository.currentCommercialFilters.value?.copy(place = list)
      }
      CurrentSearchType.PARKING,
      CurrentSearchType.PANTRY,
      -> {
        Unit
      }
    }
  }

  /**
   * Ignores the search type and always writes the flat slot, even while COMMERCIAL is active.
   */
  override fun setApartment(apartment: ApartmentFilter.ApartmentVariant?) {
    searchRepository.currentFlatFilters.value = searchRepository.currentFlatFilters.value?.copy(apartment = apartment)
  }

  /**
   * Stores the lower bound in the slot for the current type. Nothing checks it against areaTo, so
   * a lower bound above the upper one is kept as given.
   */
  override fun setAreaFrom(areaFrom: Int?) {
    when (searchRepository.currentSearchType.value) {
      CurrentSearchType.FLATS -> {
        searchRepository.currentFlatFilters.value = searchRepository.currentFlatFilters.value?.copy(areaFrom = areaFrom)
      }
      CurrentSearchType.COMMERCIAL -> {
        searchRepository.currentCommercialFilters.value = searchRepository.currentCommercialFilters.value?.copy(areaFrom = areaFrom)
      }
      CurrentSearchType.PARKING,
      CurrentSearchType.PANTRY,
      -> Unit
    }
  }

  /**
   * Kitchen area bounds exist only on the flat slot and are written there regardless of search
   * type.
   */
  override fun setAreaKitchenFrom(areaKitchenFrom: Int?) {
    searchRepository.currentFlatFilters.value = searchRepository.currentFlatFilters.value?.copy(areaKitchenFrom = areaKitchenFrom)
  }

  override fun setAreaKitchenTo(areaKitchenTo: Int?) {
    searchRepository.currentFlatFilters.value = searchRepository.currentFlatFilters.value?.copy(areaKitchenTo = areaKitchenTo)
  }

  /**
   * Upper area bound, routed by search type just like setAreaFrom.
   */
  override fun setAreaTo(areaTo: Int?) {
    when (searchRepository.currentSearchType.value) {
      CurrentSearchType.FLATS -> {
        searchRepository.currentFlatFilters.value = searchRepository.currentFlatFilters.value?.copy(areaTo = areaTo)
      }
      CurrentSearchType.COMMERCIAL -> {
        searchRepository.currentCommercialFilters.value = searchRepository.currentCommercialFilters.value?.copy(areaTo = areaTo)
      }
      CurrentSearchType.PARKING,
      CurrentSearchType.PANTRY,
      -> Unit
    }
  }

  /**
   * Replaces the whole balcony selection with the given list; null clears it.
   */
  override fun setBalcony(balcony: List<BalconyFilter.BalconyVariant>?) {
    searchRepository.currentFlatFilters.value = searchRepository.currentFlatFilters.value?.copy(balcony = balcony)
  }

  override fun setBathroom(bathroom: List<BathroomFilter.BathroomVariant>?) {
    searchRepository.currentFlatFilters.value = searchRepository.currentFlatFilters.value?.copy(bathroom = bathroom)
  }

  /**
   * Replaces the whole city list for the current type; null clears it, and PARKING or PANTRY
   * ignore the call.
   */
  override fun setCities(cities: List<String>?) {
    when (searchRepository.currentSearchType.value) {
      CurrentSearchType.FLATS -> {
        searchRepository.currentFlatFilters.value = searchRepository.currentFlatFilters.value?.copy(cities = cities)
      }
      CurrentSearchType.COMMERCIAL -> {
        searchRepository.currentCommercialFilters.value = searchRepository.currentCommercialFilters.value?.copy(cities = cities)
      }
      CurrentSearchType.PARKING,
      CurrentSearchType.PANTRY,
      -> Unit
    }
  }

  /**
   * A single complete variant per slot; passing null removes it.
   */
  override fun setComplete(complete: CompleteFilter.CompleteVariant?) {
    when (searchRepository.currentSearchType.value) {
      CurrentSearchType.FLATS -> {
        searchRepository.currentFlatFilters.value = searchRepository.currentFlatFilters.value?.copy(complete = complete)
      }
      CurrentSearchType.COMMERCIAL -> {
        searchRepository.currentCommercialFilters.value = searchRepository.currentCommercialFilters.value?.copy(complete = complete)
      }
      CurrentSearchType.PARKING,
      CurrentSearchType.PANTRY,
      -> Unit
    }
  }

  /**
   * Concession is a flat-only field, written to the flat slot whatever the search type.
   */
  override fun setConcession(concession: ConcessionFilter.ConcessionVariant?) {
    searchRepository.currentFlatFilters.value = searchRepository.currentFlatFilters.value?.copy(concession = concession)
  }

  /**
   * Decoration is one of the few list filters kept per slot; unlike balcony or bathroom it follows
   * the search type.
   */
  override fun setDecoration(decoration: List<DecorationFilter.DecorationVariant>?) {
    when (searchRepository.currentSearchType.value) {
      CurrentSearchType.FLATS -> {
        searchRepository.currentFlatFilters.value = searchRepository.currentFlatFilters.value?.copy(decoration = decoration)
      }
      CurrentSearchType.COMMERCIAL -> {
        searchRepository.currentCommercialFilters.value = searchRepository.currentCommercialFilters.value?.copy(decoration = decoration)
      }
      CurrentSearchType.PARKING,
      CurrentSearchType.PANTRY,
      -> Unit
    }
  }

  /**
   * Elite is not reset by clearOnlyFlatFilters, so it survives that call.
   */
  override fun setElite(elite: Boolean?) {
    searchRepository.currentFlatFilters.value = searchRepository.currentFlatFilters.value?.copy(elite = elite)
  }

  /**
   * Floor variants are separate from the numeric floorFrom and floorTo bounds below;
   * clearOnlyFlatFilters resets all three.
   */
  override fun setFloor(floor: List<FloorFilter.FloorVariant>?) {
    searchRepository.currentFlatFilters.value = searchRepository.currentFlatFilters.value?.copy(floor = floor)
  }

  override fun setFloorFrom(floorFrom: Int?) {
    searchRepository.currentFlatFilters.value = searchRepository.currentFlatFilters.value?.copy(floorFrom = floorFrom)
  }

  override fun setFloorTo(floorTo: Int?) {
    searchRepository.currentFlatFilters.value = searchRepository.currentFlatFilters.value?.copy(floorTo = floorTo)
  }

  /**
   * Ceiling height bounds are Double, unlike the Int area and floor bounds.
   */
  override fun setHeightFrom(heightFrom: Double?) {
    searchRepository.currentFlatFilters.value = searchRepository.currentFlatFilters.value?.copy(heightFrom = heightFrom)
  }

  override fun setHeightTo(heightTo: Double?) {
    searchRepository.currentFlatFilters.value = searchRepository.currentFlatFilters.value?.copy(heightTo = heightTo)
  }

  override fun setMortgageFirstPay(firstPay: Int?) {
    searchRepository.currentFlatFilters.value = searchRepository.currentFlatFilters.value?.copy(mortgageFirstPay = firstPay)
  }

  /**
   * The monthly amount is stored in the mortgagePerMonth field of the flat slot.
   */
  override fun setMortgageMonthlyPay(monthly: Int?) {
    searchRepository.currentFlatFilters.value = searchRepository.currentFlatFilters.value?.copy(mortgagePerMonth = monthly)
  }

  /**
   * Sets the storeroom flag on the flat slot. It is independent of the PANTRY search type and is
   * written even while that type is active.
   */
  override fun setPantry(pantry: Boolean?) {
    searchRepository.currentFlatFilters.value = searchRepository.currentFlatFilters.value?.copy(storeroom = pantry)
  }

  /**
   * A flat slot flag, distinct from the PARKING search type, and not reset by
   * clearOnlyFlatFilters.
   */
  override fun setParking(parking: Boolean?) {
    searchRepository.currentFlatFilters.value = searchRepository.currentFlatFilters.value?.copy(parking = parking)
  }

  /**
   * Prices are Long while areas are Int; the bound goes into the slot for the current type with no
   * range check.
   */
  override fun setPriceFrom(priceFrom: Long?) {
    when (searchRepository.currentSearchType.value) {
      CurrentSearchType.FLATS -> {
        searchRepository.currentFlatFilters.value = searchRepository.currentFlatFilters.value?.copy(priceFrom = priceFrom)
      }
      CurrentSearchType.COMMERCIAL -> {
        searchRepository.currentCommercialFilters.value = searchRepository.currentCommercialFilters.value?.copy(priceFrom = priceFrom)
      }
      CurrentSearchType.PARKING,
      CurrentSearchType.PANTRY,
      -> Unit
    }
  }

  /**
   * Upper price bound for the current type; null clears it.
   */
  override fun setPriceTo(priceTo: Long?) {
    when (searchRepository.currentSearchType.value) {
      CurrentSearchType.FLATS -> {
        searchRepository.currentFlatFilters.value = searchRepository.currentFlatFilters.value?.copy(priceTo = priceTo)
      }
      CurrentSearchType.COMMERCIAL -> {
        searchRepository.currentCommercialFilters.value = searchRepository.currentCommercialFilters.value?.copy(priceTo = priceTo)
      }
      CurrentSearchType.PARKING,
      CurrentSearchType.PANTRY,
      -> Unit
    }
  }

  /**
   * Rooms live only on the flat slot and are not reset by clearOnlyFlatFilters.
   */
  override fun setRooms(rooms: List<String>?) {
    searchRepository.currentFlatFilters.value = searchRepository.currentFlatFilters.value?.copy(rooms = rooms)
  }

  /**
   * Stores one subway variant per slot, replacing any previous one; the call does nothing for
   * PARKING and PANTRY.
   */
  override fun setToSubway(toSubways: ToSubwaysFilter.ToSubwaysVariants.SubwayVariant?) {
    when (searchRepository.currentSearchType.value) {
      CurrentSearchType.FLATS -> {
        searchRepository.currentFlatFilters.value = searchRepository.currentFlatFilters.value?.copy(toSubways = toSubways)
      }
      CurrentSearchType.COMMERCIAL -> {
        searchRepository.currentCommercialFilters.value = searchRepository.currentCommercialFilters.value?.copy(toSubways = toSubways)
      }
      CurrentSearchType.PARKING,
      CurrentSearchType.PANTRY,
      -> Unit
    }
  }

  /**
   * Unique variants are flat-only and are replaced as a whole list; null clears them.
   */
  override fun setUnique(unique: List<UniqueFilter.UniqueVariant>?) {
    searchRepository.currentFlatFilters.value = searchRepository.currentFlatFilters.value?.copy(unique = unique)
  }
}
