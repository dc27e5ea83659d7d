/*
 * Turns Android layout resource ids and root-view tags into generated ViewDataBinding objects for
 * this package's data-binding layouts, and turns binding-variable ids back into their names. A
 * static SparseIntArray maps each R.layout id to a small local index from 1 to 40. getDataBinder
 * switches on that index, checks the root view's tag against the expected "layout/<name>_0"
 * string, and then constructs the matching *BindingImpl. getLayoutId goes the other way, from such
 * a tag string to an R.layout id, through a HashMap held in a nested class, and a second nested
 * class maps variable ids 0 to 30 to their names. All tables are filled once in static
 * initializers and only read afterwards, so a new layout needs matching entries in the index
 * table, the switch and the tag map.
 */
package ru.bravilor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.bravilor.databinding.ActivityPanoramaBindingImpl;
import ru.bravilor.databinding.ActivityWebCamBindingImpl;
import ru.bravilor.databinding.BuildingCardDescriptionBindingImpl;
import ru.bravilor.databinding.BuildingCardFlatsBindingImpl;
import ru.bravilor.databinding.BuildingCardHeaderBindingImpl;
import ru.bravilor.databinding.BuildingCardOfferBindingImpl;
import ru.bravilor.databinding.BuildingCardOfferItemBindingImpl;
import ru.bravilor.databinding.BuildingCardOfferPreloaderBindingImpl;
import ru.bravilor.databinding.BuyFlatListItemBindingImpl;
import ru.bravilor.databinding.BuyPantryListItemBindingImpl;
import ru.bravilor.databinding.BuyParkingListItemBindingImpl;
import ru.bravilor.databinding.CardBankProgramItemBindingImpl;
import ru.bravilor.databinding.CardButtonItemBindingImpl;
import ru.bravilor.databinding.CardDecorationBindingImpl;
import ru.bravilor.databinding.CardMediaBindingImpl;
import ru.bravilor.databinding.CardMortgageBindingImpl;
import ru.bravilor.databinding.ContractFlatListItemBindingImpl;
import ru.bravilor.databinding.ContractPantryListItemBindingImpl;
import ru.bravilor.databinding.ContractParkingListItemBindingImpl;
import ru.bravilor.databinding.DecorationItemBindingImpl;
import ru.bravilor.databinding.FlatListItemBindingImpl;
import ru.bravilor.databinding.FlatListItemPreloaderBindingImpl;
import ru.bravilor.databinding.FrMyFlatsBindingImpl;
import ru.bravilor.databinding.FrReservationBindingImpl;
import ru.bravilor.databinding.FragmentCabinetComparisonBindingImpl;
import ru.bravilor.databinding.FragmentMyFlatsBuyBindingImpl;
import ru.bravilor.databinding.FragmentMyFlatsContractsBindingImpl;
import ru.bravilor.databinding.FragmentMyFlatsTestContractsBindingImpl;
import ru.bravilor.databinding.FragmentReservationPassportBindingImpl;
import ru.bravilor.databinding.FragmentReservationPayBindingImpl;
import ru.bravilor.databinding.FragmentReservationPayTypeBindingImpl;
import ru.bravilor.databinding.FragmentReservationSignBindingImpl;
import ru.bravilor.databinding.GalleryListItemBindingImpl;
import ru.bravilor.databinding.InfoNoPreloaderBindingImpl;
import ru.bravilor.databinding.InfoReservationWithBannerBindingImpl;
import ru.bravilor.databinding.NavigationMenuBindingImpl;
import ru.bravilor.databinding.PaymentHistoryItemBindingImpl;
import ru.bravilor.databinding.PaymentScheduleItemBindingImpl;
import ru.bravilor.databinding.ReservedFlatBankProgramItemBindingImpl;
import ru.bravilor.databinding.SetlCardButtonItemBindingImpl;

/**
 * No method reads or writes instance state; every table is static and read-only after
 * initialisation, so any instance answers every lookup the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices for the switch in getDataBinder. They start at 1 so that no layout collides with
   * 0, which SparseIntArray.get returns for a missing key. Each value needs exactly one put in
   * INTERNAL_LAYOUT_ID_LOOKUP and one case label, or that layout would either never be reached or
   * have no branch.
   */
  private static final int LAYOUT_ACTIVITYPANORAMA = 1;

  private static final int LAYOUT_ACTIVITYWEBCAM = 2;

  private static final int LAYOUT_BUILDINGCARDDESCRIPTION = 3;

  private static final int LAYOUT_BUILDINGCARDFLATS = 4;

  private static final int LAYOUT_BUILDINGCARDHEADER = 5;

  private static final int LAYOUT_BUILDINGCARDOFFER = 6;

  private static final int LAYOUT_BUILDINGCARDOFFERITEM = 7;

  private static final int LAYOUT_BUILDINGCARDOFFERPRELOADER = 8;

  private static final int LAYOUT_BUYFLATLISTITEM = 9;

  private static final int LAYOUT_BUYPANTRYLISTITEM = 10;

  private static final int LAYOUT_BUYPARKINGLISTITEM = 11;

  private static final int LAYOUT_CARDBANKPROGRAMITEM = 12;

  private static final int LAYOUT_CARDBUTTONITEM = 13;

  private static final int LAYOUT_CARDDECORATION = 14;

  private static final int LAYOUT_CARDMEDIA = 15;

  private static final int LAYOUT_CARDMORTGAGE = 16;

  private static final int LAYOUT_CONTRACTFLATLISTITEM = 17;

  private static final int LAYOUT_CONTRACTPANTRYLISTITEM = 18;

  private static final int LAYOUT_CONTRACTPARKINGLISTITEM = 19;

  private static final int LAYOUT_DECORATIONITEM = 20;

  private static final int LAYOUT_FLATLISTITEM = 21;

  /**
   * Each index is only a switch key inside this class and never leaves it; callers always pass and
   * receive R.layout ids, so renumbering these constants affects nothing outside the class.
   */
  private static final int LAYOUT_FLATLISTITEMPRELOADER = 22;

  private static final int LAYOUT_FRMYFLATS = 23;

  private static final int LAYOUT_FRRESERVATION = 24;

  private static final int LAYOUT_FRAGMENTCABINETCOMPARISON = 25;

  private static final int LAYOUT_FRAGMENTMYFLATSBUY = 26;

  private static final int LAYOUT_FRAGMENTMYFLATSCONTRACTS = 27;

  private static final int LAYOUT_FRAGMENTMYFLATSTESTCONTRACTS = 28;

  private static final int LAYOUT_FRAGMENTRESERVATIONPASSPORT = 29;

  private static final int LAYOUT_FRAGMENTRESERVATIONPAY = 30;

  private static final int LAYOUT_FRAGMENTRESERVATIONPAYTYPE = 31;

  private static final int LAYOUT_FRAGMENTRESERVATIONSIGN = 32;

  private static final int LAYOUT_GALLERYLISTITEM = 33;

  private static final int LAYOUT_INFONOPRELOADER = 34;

  private static final int LAYOUT_INFORESERVATIONWITHBANNER = 35;

  private static final int LAYOUT_NAVIGATIONMENU = 36;

  private static final int LAYOUT_PAYMENTHISTORYITEM = 37;

  private static final int LAYOUT_PAYMENTSCHEDULEITEM = 38;

  private static final int LAYOUT_RESERVEDFLATBANKPROGRAMITEM = 39;

  /**
   * The highest index, 40, equals the number of layouts and the capacity given to both lookup
   * tables. Capacity is only a sizing hint, so a forty-first layout would still fit.
   */
  private static final int LAYOUT_SETLCARDBUTTONITEM = 40;

  /**
   * Keys are R.layout resource ids and values are the local indices above. The map is filled in
   * the static block below before any method of the class can run.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(40);

  static {
    // Runs once when the class is initialised. The order of puts does not matter because every key
    // is a different layout resource; if two puts shared a key, the later value would replace the
    // earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravilor.R.layout.activity_panorama, LAYOUT_ACTIVITYPANORAMA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravilor.R.layout.activity_web_cam, LAYOUT_ACTIVITYWEBCAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravilor.R.layout.building_card_description, LAYOUT_BUILDINGCARDDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravilor.R.layout.building_card_flats, LAYOUT_BUILDINGCARDFLATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravilor.R.layout.building_card_header, LAYOUT_BUILDINGCARDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravilor.R.layout.building_card_offer, LAYOUT_BUILDINGCARDOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravilor.R.layout.building_card_offer_item, LAYOUT_BUILDINGCARDOFFERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravilor.R.layout.building_card_offer_preloader, LAYOUT_BUILDINGCARDOFFERPRELOADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravilor.R.layout.buy_flat_list_item, LAYOUT_BUYFLATLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravilor.R.layout.buy_pantry_list_item, LAYOUT_BUYPANTRYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravilor.R.layout.buy_parking_list_item, LAYOUT_BUYPARKINGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravilor.R.layout.card_bank_program_item, LAYOUT_CARDBANKPROGRAMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravilor.R.layout.card_button_item, LAYOUT_CARDBUTTONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravilor.R.layout.card_decoration, LAYOUT_CARDDECORATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravilor.R.layout.card_media, LAYOUT_CARDMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravilor.R.layout.card_mortgage, LAYOUT_CARDMORTGAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravilor.R.layout.contract_flat_list_item, LAYOUT_CONTRACTFLATLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravilor.R.layout.contract_pantry_list_item, LAYOUT_CONTRACTPANTRYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravilor.R.layout.contract_parking_list_item, LAYOUT_CONTRACTPARKINGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravilor.R.layout.decoration_item, LAYOUT_DECORATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravilor.R.layout.flat_list_item, LAYOUT_FLATLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravilor.R.layout.flat_list_item_preloader, LAYOUT_FLATLISTITEMPRELOADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravilor.R.layout.fr_my_flats, LAYOUT_FRMYFLATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravilor.R.layout.fr_reservation, LAYOUT_FRRESERVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravilor.R.layout.fragment_cabinet_comparison, LAYOUT_FRAGMENTCABINETCOMPARISON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravilor.R.layout.fragment_my_flats_buy, LAYOUT_FRAGMENTMYFLATSBUY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravilor.R.layout.fragment_my_flats_contracts, LAYOUT_FRAGMENTMYFLATSCONTRACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravilor.R.layout.fragment_my_flats_test_contracts, LAYOUT_FRAGMENTMYFLATSTESTCONTRACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravilor.R.layout.fragment_reservation_passport, LAYOUT_FRAGMENTRESERVATIONPASSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravilor.R.layout.fragment_reservation_pay, LAYOUT_FRAGMENTRESERVATIONPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravilor.R.layout.fragment_reservation_pay_type, LAYOUT_FRAGMENTRESERVATIONPAYTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravilor.R.layout.fragment_reservation_sign, LAYOUT_FRAGMENTRESERVATIONSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravilor.R.layout.gallery_list_item, LAYOUT_GALLERYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravilor.R.layout.info_no_preloader, LAYOUT_INFONOPRELOADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravilor.R.layout.info_reservation_with_banner, LAYOUT_INFORESERVATIONWITHBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravilor.R.layout.navigation_menu, LAYOUT_NAVIGATIONMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravilor.R.layout.payment_history_item, LAYOUT_PAYMENTHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravilor.R.layout.payment_schedule_item, LAYOUT_PAYMENTSCHEDULEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravilor.R.layout.reserved_flat_bank_program_item, LAYOUT_RESERVEDFLATBANKPROGRAMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravilor.R.layout.setl_card_button_item, LAYOUT_SETLCARDBUTTONITEM);
  }

  /**
   * Builds a new one-element list on every call, holding a fresh mapper from the androidx
   * base-adapters library as the only dependency this mapper reports. The capacity of 1 matches
   * that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks the id up in InnerBrLookup, which holds ids 0 to 30 with no gaps. SparseArray.get
   * returns null for a missing key, so 9 gives "flat", 0 gives "_all", and 31 or any negative id
   * gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String localizedName = InnerBrLookup.sKeys.get(localId);
    return localizedName;
  }

  /**
   * Builds the binding for a layout with a single root view. It translates the resource id to a
   * local index, requires a non-null tag, and then requires the tag to equal the string expected
   * for that layout. Any id missing from the table gives null without touching the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, so the id of any layout this mapper does
    // not handle becomes 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The table holds only 1 to 40, so a positive value is the sign that the layout belongs to
    // this mapper.
    if(localizedLayoutId > 0) {
      // The view is read only after the id is known. An unknown id with a null view therefore
      // returns null instead of throwing.
      final Object tag = view.getTag();
      // A known layout whose root has no tag is an error, not an unknown layout, so the caller
      // gets a RuntimeException instead of null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Trace: for R.layout.card_media the lookup gives 15, so case LAYOUT_CARDMEDIA runs. A tag
      // of "layout/card_media_0" returns a new CardMediaBindingImpl, while a tag such as
      // "layout/card_media_1" throws IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPANORAMA: {
          // The literal is the receiver of equals, so a tag of any type can be compared. A tag
          // that is not a String never matches and falls through to the throw below.
          if ("layout/activity_panorama_0".equals(tag)) {
            return new ActivityPanoramaBindingImpl(bindingComponent, view);
          }
          // Reached only when the tag differs from the expected string. The message names the
          // layout and adds the received tag through string concatenation, which uses the tag's
          // toString.
          throw new IllegalArgumentException("The tag for activity_panorama is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBCAM: {
          if ("layout/activity_web_cam_0".equals(tag)) {
            return new ActivityWebCamBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_cam is invalid. Received: " + tag);
        }
        case  LAYOUT_BUILDINGCARDDESCRIPTION: {
          if ("layout/building_card_description_0".equals(tag)) {
            return new BuildingCardDescriptionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for building_card_description is invalid. Received: " + tag);
        }
        case  LAYOUT_BUILDINGCARDFLATS: {
          if ("layout/building_card_flats_0".equals(tag)) {
            return new BuildingCardFlatsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for building_card_flats is invalid. Received: " + tag);
        }
        case  LAYOUT_BUILDINGCARDHEADER: {
          if ("layout/building_card_header_0".equals(tag)) {
            return new BuildingCardHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for building_card_header is invalid. Received: " + tag);
        }
        case  LAYOUT_BUILDINGCARDOFFER: {
          if ("layout/building_card_offer_0".equals(tag)) {
            return new BuildingCardOfferBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for building_card_offer is invalid. Received: " + tag);
        }
        case  LAYOUT_BUILDINGCARDOFFERITEM: {
          if ("layout/building_card_offer_item_0".equals(tag)) {
            return new BuildingCardOfferItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for building_card_offer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BUILDINGCARDOFFERPRELOADER: {
          if ("layout/building_card_offer_preloader_0".equals(tag)) {
            return new BuildingCardOfferPreloaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for building_card_offer_preloader is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYFLATLISTITEM: {
          if ("layout/buy_flat_list_item_0".equals(tag)) {
            return new BuyFlatListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for buy_flat_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYPANTRYLISTITEM: {
          if ("layout/buy_pantry_list_item_0".equals(tag)) {
            return new BuyPantryListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for buy_pantry_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYPARKINGLISTITEM: {
          if ("layout/buy_parking_list_item_0".equals(tag)) {
            return new BuyParkingListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for buy_parking_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDBANKPROGRAMITEM: {
          if ("layout/card_bank_program_item_0".equals(tag)) {
            return new CardBankProgramItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for card_bank_program_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDBUTTONITEM: {
          if ("layout/card_button_item_0".equals(tag)) {
            return new CardButtonItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for card_button_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDDECORATION: {
          if ("layout/card_decoration_0".equals(tag)) {
            return new CardDecorationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for card_decoration is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMEDIA: {
          if ("layout/card_media_0".equals(tag)) {
            return new CardMediaBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for card_media is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMORTGAGE: {
          if ("layout/card_mortgage_0".equals(tag)) {
            return new CardMortgageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for card_mortgage is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTRACTFLATLISTITEM: {
          if ("layout/contract_flat_list_item_0".equals(tag)) {
            return new ContractFlatListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for contract_flat_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTRACTPANTRYLISTITEM: {
          if ("layout/contract_pantry_list_item_0".equals(tag)) {
            return new ContractPantryListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for contract_pantry_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTRACTPARKINGLISTITEM: {
          if ("layout/contract_parking_list_item_0".equals(tag)) {
            return new ContractParkingListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for contract_parking_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DECORATIONITEM: {
          if ("layout/decoration_item_0".equals(tag)) {
            return new DecorationItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for decoration_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FLATLISTITEM: {
          if ("layout/flat_list_item_0".equals(tag)) {
            return new FlatListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for flat_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FLATLISTITEMPRELOADER: {
          if ("layout/flat_list_item_preloader_0".equals(tag)) {
            return new FlatListItemPreloaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for flat_list_item_preloader is invalid. Received: " + tag);
        }
        // Every case follows the same pattern: compare against one literal, then return or throw.
        // No case falls through to the next label or out of the switch.
        case  LAYOUT_FRMYFLATS: {
          if ("layout/fr_my_flats_0".equals(tag)) {
            return new FrMyFlatsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fr_my_flats is invalid. Received: " + tag);
        }
        case  LAYOUT_FRRESERVATION: {
          if ("layout/fr_reservation_0".equals(tag)) {
            return new FrReservationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fr_reservation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCABINETCOMPARISON: {
          if ("layout/fragment_cabinet_comparison_0".equals(tag)) {
            return new FragmentCabinetComparisonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cabinet_comparison is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYFLATSBUY: {
          if ("layout/fragment_my_flats_buy_0".equals(tag)) {
            return new FragmentMyFlatsBuyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_flats_buy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYFLATSCONTRACTS: {
          if ("layout/fragment_my_flats_contracts_0".equals(tag)) {
            return new FragmentMyFlatsContractsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_flats_contracts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYFLATSTESTCONTRACTS: {
          if ("layout/fragment_my_flats_test_contracts_0".equals(tag)) {
            return new FragmentMyFlatsTestContractsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_flats_test_contracts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESERVATIONPASSPORT: {
          if ("layout/fragment_reservation_passport_0".equals(tag)) {
            return new FragmentReservationPassportBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reservation_passport is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESERVATIONPAY: {
          if ("layout/fragment_reservation_pay_0".equals(tag)) {
            return new FragmentReservationPayBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reservation_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESERVATIONPAYTYPE: {
          if ("layout/fragment_reservation_pay_type_0".equals(tag)) {
            return new FragmentReservationPayTypeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reservation_pay_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESERVATIONSIGN: {
          if ("layout/fragment_reservation_sign_0".equals(tag)) {
            return new FragmentReservationSignBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reservation_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_GALLERYLISTITEM: {
          if ("layout/gallery_list_item_0".equals(tag)) {
            return new GalleryListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for gallery_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INFONOPRELOADER: {
          if ("layout/info_no_preloader_0".equals(tag)) {
            return new InfoNoPreloaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for info_no_preloader is invalid. Received: " + tag);
        }
        case  LAYOUT_INFORESERVATIONWITHBANNER: {
          if ("layout/info_reservation_with_banner_0".equals(tag)) {
            return new InfoReservationWithBannerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for info_reservation_with_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVIGATIONMENU: {
          if ("layout/navigation_menu_0".equals(tag)) {
            return new NavigationMenuBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for navigation_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTHISTORYITEM: {
          if ("layout/payment_history_item_0".equals(tag)) {
            return new PaymentHistoryItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for payment_history_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTSCHEDULEITEM: {
          if ("layout/payment_schedule_item_0".equals(tag)) {
            return new PaymentScheduleItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for payment_schedule_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RESERVEDFLATBANKPROGRAMITEM: {
          if ("layout/reserved_flat_bank_program_item_0".equals(tag)) {
            return new ReservedFlatBankProgramItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for reserved_flat_bank_program_item is invalid. Received: " + tag);
        }
        // The last case. Each of the 40 indices the table can produce has its own label here, so
        // no known layout leaves the switch without returning a binding or throwing.
        case  LAYOUT_SETLCARDBUTTONITEM: {
          if ("layout/setl_card_button_item_0".equals(tag)) {
            return new SetlCardButtonItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for setl_card_button_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when localizedLayoutId is 0, meaning the layout id is not in
    // INTERNAL_LAYOUT_ID_LOOKUP. Every positive index has a case that returns or throws.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to an R.layout id. It returns 0 both for a null tag and
   * for any string not in InnerLayoutIdLookup, so 0 stands for "unknown" in both cases.
   */
  @Override
  public int getLayoutId(String tag) {
    // No null key is ever put into the map, so a null tag would also miss there. This early return
    // only skips the lookup.
    if (tag == null) {
      return 0;
    }
    // Only an exact match counts. A different suffix or letter case, such as
    // "layout/card_media_1", finds nothing and leads to 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so the null test comes first and
    // the conditional yields 0 in that case.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for a binding made from several root views. It applies the same id lookup and tag
   * checks as the single-view method, but reads only the first view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, which keeps the views[0] access below
    // within bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // As in the single-view method, an unknown resource id becomes 0 here and skips straight to
    // the final return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the remaining views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout whose first view has no tag throws here, in the same way as the
        // single-view method.
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no case labels, so for every input this method either returns null or
      // throws from the tag check above.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Names of the binding variables, indexed by id, read only by convertBrIdToString. As a nested
   * holder class, its table is built on the first access to sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 31 equals the number of entries, ids 0 through 30, so no id between 0 and 30
     * maps to null.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(31);

    static {
      // Id 0 has the name "_all", so convertBrIdToString(0) returns that string rather than null.
      sKeys.put(0, "_all");
      sKeys.put(1, "actualAddress");
      sKeys.put(2, "actualSameAsRegistration");
      sKeys.put(3, "bankId");
      sKeys.put(4, "bankProgramId");
      sKeys.put(5, "button");
      sKeys.put(6, "dateOfBirth");
      sKeys.put(7, "dateOfIssue");
      sKeys.put(8, "decoration");
      sKeys.put(9, "flat");
      sKeys.put(10, "flatId");
      sKeys.put(11, "historyItem");
      sKeys.put(12, "image");
      sKeys.put(13, "issuingAuthority");
      sKeys.put(14, "issuingAuthorityId");
      sKeys.put(15, "name");
      sKeys.put(16, "offer");
      sKeys.put(17, "passportNumber");
      sKeys.put(18, "passportSerial");
      sKeys.put(19, "patronymic");
      sKeys.put(20, "paymentType");
      sKeys.put(21, "personalDataAgreement");
      sKeys.put(22, "program");
      sKeys.put(23, "registrationAddress");
      sKeys.put(24, "reservationCancellationAgreement");
      sKeys.put(25, "scheduleItem");
      sKeys.put(26, "sex");
      sKeys.put(27, "sp");
      sKeys.put(28, "surname");
      sKeys.put(29, "valid");
      sKeys.put(30, "viewModel");
    }
  }

  /**
   * Maps each expected tag string to its R.layout id for getLayoutId. Like InnerBrLookup, it is
   * initialised on the first read of sKeys, not together with the outer class.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested 40 up to 64 buckets. At the default load factor of 0.75 that
     * gives a threshold of 48, so all 40 entries fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(40);

    static {
      // Keys must match the literals in getDataBinder exactly. For example,
      // getLayoutId("layout/activity_panorama_0") returns R.layout.activity_panorama, and passing
      // that id with the same tag to getDataBinder builds an ActivityPanoramaBindingImpl.
      sKeys.put("layout/activity_panorama_0", ru.bravilor.R.layout.activity_panorama);
      sKeys.put("layout/activity_web_cam_0", ru.bravilor.R.layout.activity_web_cam);
      sKeys.put("layout/building_card_description_0", ru.bravilor.R.layout.building_card_description);
      sKeys.put("layout/building_card_flats_0", ru.bravilor.R.layout.building_card_flats);
      sKeys.put("layout/building_card_header_0", ru.bravilor.R.layout.building_card_header);
      sKeys.put("layout/building_card_offer_0", ru.bravilor.R.layout.building_card_offer);
      sKeys.put("layout/building_card_offer_item_0", ru.bravilor.R.layout.building_card_offer_item);
      sKeys.put("layout/building_card_offer_preloader_0", ru.bravilor.R.layout.building_card_offer_preloader);
      sKeys.put("layout/buy_flat_list_item_0", ru.bravilor.R.layout.buy_flat_list_item);
      sKeys.put("layout/buy_pantry_list_item_0", ru.bravilor.R.layout.buy_pantry_list_item);
      sKeys.put("layout/buy_parking_list_item_0", ru.bravilor.R.layout.buy_parking_list_item);
      sKeys.put("layout/card_bank_program_item_0", ru.bravilor.R.layout.card_bank_program_item);
      sKeys.put("layout/card_button_item_0", ru.bravilor.R.layout.card_button_item);
      sKeys.put("layout/card_decoration_0", ru.bravilor.R.layout.card_decoration);
      sKeys.put("layout/card_media_0", ru.bravilor.R.layout.card_media);
      sKeys.put("layout/card_mortgage_0", ru.bravilor.R.layout.card_mortgage);
      sKeys.put("layout/contract_flat_list_item_0", ru.bravilor.R.layout.contract_flat_list_item);
      sKeys.put("layout/contract_pantry_list_item_0", ru.bravilor.R.layout.contract_pantry_list_item);
      sKeys.put("layout/contract_parking_list_item_0", ru.bravilor.R.layout.contract_parking_list_item);
      sKeys.put("layout/decoration_item_0", ru.bravilor.R.layout.decoration_item);
      sKeys.put("layout/flat_list_item_0", ru.bravilor.R.layout.flat_list_item);
      sKeys.put("layout/flat_list_item_preloader_0", ru.bravilor.R.layout.flat_list_item_preloader);
      sKeys.put("layout/fr_my_flats_0", ru.bravilor.R.layout.fr_my_flats);
      sKeys.put("layout/fr_reservation_0", ru.bravilor.R.layout.fr_reservation);
      sKeys.put("layout/fragment_cabinet_comparison_0", ru.bravilor.R.layout.fragment_cabinet_comparison);
      sKeys.put("layout/fragment_my_flats_buy_0", ru.bravilor.R.layout.fragment_my_flats_buy);
      sKeys.put("layout/fragment_my_flats_contracts_0", ru.bravilor.R.layout.fragment_my_flats_contracts);
      sKeys.put("layout/fragment_my_flats_test_contracts_0", ru.bravilor.R.layout.fragment_my_flats_test_contracts);
      sKeys.put("layout/fragment_reservation_passport_0", ru.bravilor.R.layout.fragment_reservation_passport);
      sKeys.put("layout/fragment_reservation_pay_0", ru.bravilor.R.layout.fragment_reservation_pay);
      sKeys.put("layout/fragment_reservation_pay_type_0", ru.bravilor.R.layout.fragment_reservation_pay_type);
      sKeys.put("layout/fragment_reservation_sign_0", ru.bravilor.R.layout.fragment_reservation_sign);
      sKeys.put("layout/gallery_list_item_0", ru.bravilor.R.layout.gallery_list_item);
      sKeys.put("layout/info_no_preloader_0", ru.bravilor.R.layout.info_no_preloader);
      sKeys.put("layout/info_reservation_with_banner_0", ru.bravilor.R.layout.info_reservation_with_banner);
      sKeys.put("layout/navigation_menu_0", ru.bravilor.R.layout.navigation_menu);
      sKeys.put("layout/payment_history_item_0", ru.bravilor.R.layout.payment_history_item);
      sKeys.put("layout/payment_schedule_item_0", ru.bravilor.R.layout.payment_schedule_item);
      sKeys.put("layout/reserved_flat_bank_program_item_0", ru.bravilor.R.layout.reserved_flat_bank_program_item);
      // The last of the 40 entries. Every layout in INTERNAL_LAYOUT_ID_LOOKUP has exactly one tag
      // here, so each tag accepted by getDataBinder also resolves through getLayoutId.
      sKeys.put("layout/setl_card_button_item_0", ru.bravilor.R.layout.setl_card_button_item);
    }
  }
}
