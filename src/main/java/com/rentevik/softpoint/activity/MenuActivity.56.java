package com.rentevik.softpoint.activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.Debug;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.debug.debug;
import com.rentevik.softpoint.pojo.menu.ModifierDetailPojo;
import com.rentevik.softpoint.pojo.menu.ModifiersPojo;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {
	// Log
	static final String TAG;
	static Handler handler;
	public int modifierCountGroup;
	private int selected_mods;
	GridView mModifierView;
	GridView gridGlobalModifier;
	public int toppingCount;
	public int sidesCount;
	public int group_maxAllowed;
	boolean isSubstituteMode;
	public String type_of_order;
	private List<ModifierDetailPojo> mModifierList;
	List<ModifierDetailPojo> mDisplayModifierList;
	List<ModifierDetailPojo> itemGlobalModifiers;
	List<ModifierDetailPojo> mDisplayModifierGroupList;
	Long set;
	String mCurrentGroup;

	public class ModifierAdapter extends BaseAdapter implements Filterable {
		private List<ModifiersPojo> modifiers;
		private String search = "";

		/**
		 * @see android.widget.Adapter#getItem(int)
		 */
		@Override
		public Object getItem(int position) {
			return null;
		}

		/**
		 * @see android.widget.Adapter#getItemId(int)
		 */
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Filter getFilter() {
			Filter filter = new Filter() {

				@Override
				protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
					// publishResults clears mDisplayModifierList before adding the results. If the
					// results are that same list, they are lost, so results must never be
					// mDisplayModifierList.
					mDisplayModifierList.clear();
					mDisplayModifierList.addAll((List<ModifierDetailPojo>) results.values);

					//Sorting Alphabetical
					OrderAlpha();
					setSelectedMods();
					notifyDataSetChanged();
				}

				@SuppressWarnings("unchecked")
				@Override
				protected FilterResults performFiltering(CharSequence constraint) {
					FilterResults filterResults = new FilterResults();
					List<ModifierDetailPojo> modifierDisplayList = new ArrayList<ModifierDetailPojo>();

					// An empty constraint publishes mModifierList itself rather than a copy.
					if (constraint == null || constraint.length() == 0) {
						filterResults.count = mModifierList.size();
						filterResults.values = mModifierList;
					} else {
						// Filter text is a mode keyword in substitute mode and a modifier type
						// otherwise. In substitute mode, "subs" lists the included modifiers of
						// mCurrentGroup, "show_non_included" lists the rest of that group, and any
						// other text yields an empty list.
						if ((constraint != null) && (isSubstituteMode)) {
							if (constraint.toString().equalsIgnoreCase("subs")) {
								for (ModifiersPojo modifier : modifiers) {
									Timber.d(">>>>>>>>SHOULD BE MODIFIER GROUP : " + modifier);


									if (modifier.getType() != null && modifier.getType().equalsIgnoreCase(mCurrentGroup)) {
										if (modifier.getDetail() != null && modifier.getDetail().size() > 0) {
											for (ModifierDetailPojo modifierDetailPojo : modifier.getDetail()) {
												if (modifierDetailPojo.getIncluded() != null && modifierDetailPojo.getIncluded().equalsIgnoreCase("Yes")) {
													modifierDetailPojo.setGroup_name(mCurrentGroup);
													modifierDetailPojo.setName(modifierDetailPojo.getModifier());
													modifierDetailPojo.setOriginal_name(modifierDetailPojo.getModifier());
													modifierDetailPojo.setSelectedItem(false);
													modifierDisplayList.add(modifierDetailPojo);
												}
											}
										}
									}
								}
							} else if (constraint.toString().equalsIgnoreCase("show_non_included")) {
								for (ModifiersPojo modifier : modifiers) {
									if (modifier.getType() != null && modifier.getType().equalsIgnoreCase(mCurrentGroup)) {
										if (modifier.getDetail() != null && modifier.getDetail().size() > 0) {
											for (ModifierDetailPojo modifierDetailPojo : modifier.getDetail()) {
												if (modifierDetailPojo.getIncluded() != null && modifierDetailPojo.getIncluded().equalsIgnoreCase("Yes")) {

												} else {
													modifierDetailPojo.setGroup_name(mCurrentGroup);
													modifierDetailPojo.setName(modifierDetailPojo.getModifier());
													modifierDetailPojo.setOriginal_name(modifierDetailPojo.getModifier());
													modifierDetailPojo.setSelectedItem(false);
													modifierDisplayList.add(modifierDetailPojo);
												}
											}
										}
									}
								}
							}
							filterResults.count = modifierDisplayList.size();
							filterResults.values = modifierDisplayList;

						} else {
							try {
								for (ModifiersPojo modifier : modifiers) {
									if (modifier.getType() != null && modifier.getType().equalsIgnoreCase(constraint.toString())) {
										if (modifier.getDetail() != null && modifier.getDetail().size() > 0) {
											for (ModifierDetailPojo modifierDetailPojo : modifier.getDetail()) {

												// The search field narrows results by a
												// case-insensitive substring of the modifier text.
												// An empty search keeps every entry of the matched
												// type.
												if ((TextUtils.isEmpty(search) || modifierDetailPojo.getModifier().toLowerCase().contains(search.toLowerCase()))) {
													// Entries flagged "no" for delivery or for to-go are
													// dropped when type_of_order matches that mode. Both
													// "togo" and "to go" count as to-go. A null
													// type_of_order, getDelivery() or getTogo() throws
													// here, and the catch below then returns whatever
													// was collected so far.
													if (!(type_of_order.equalsIgnoreCase("delivery") && modifierDetailPojo.getDelivery().equalsIgnoreCase("no"))) {
														if (!((type_of_order.equalsIgnoreCase("togo") || type_of_order.equalsIgnoreCase("to go")) && modifierDetailPojo.getTogo().equalsIgnoreCase("no"))) {
															// Matched details are changed in place, so the same
															// objects held in mModifierList and elsewhere get
															// their group, name and selection reset too.
															modifierDetailPojo.setGroup_name(constraint.toString());
															modifierDetailPojo.setName(modifierDetailPojo.getModifier());
															modifierDetailPojo.setOriginal_name(modifierDetailPojo.getModifier());
															modifierDetailPojo.setSelectedItem(false);
															modifierDisplayList.add(modifierDetailPojo);
														}
													}
												}
											}
										}
										// Only the first modifier whose type matches the
										// constraint is used; later groups with the same type are
										// ignored.
										break;
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							filterResults.count = modifierDisplayList.size();
							filterResults.values = modifierDisplayList;
						}
					}
					return filterResults;
				}
			};
			return filter;
		}
	}

	public class ModifierSelectedAdapter extends RecyclerView.Adapter<ModifierSelectedAdapter.ItemViewHolder> {
		public int focusedItem = -1;
		List<ModifierDetailPojo> modifiers;
		private Handler handler;

		/**
		 * Constructs parameters and initializes the instance variables.
		 *
		 * @param modifiers
		 * @param handler
		 */
		public ModifierSelectedAdapter(List<ModifierDetailPojo> modifiers, Handler handler) {
			this.modifiers = modifiers;
			this.handler = handler;
		}

		@Override
		public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
			super.onAttachedToRecyclerView(recyclerView);
			recyclerView.setOnKeyListener((v, keyCode, event) -> {
				RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();

				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode) {
						case KeyEvent.KEYCODE_DPAD_DOWN:
							return tryMoveSelection(lm, 1);
						case KeyEvent.KEYCODE_DPAD_UP:
							return tryMoveSelection(lm, -1);
					}
				}
				return false;
			});
		}

		private boolean tryMoveSelection(RecyclerView.LayoutManager lm, int direction) {
			// focusedItem is -1 when no row is focused. Pressing down from there moves to row 0,
			// while pressing up is refused.
			int tryFocusItem = focusedItem + direction;

			// If still within valid bounds, move the selection, notify to redraw, and scroll
			if (0 <= tryFocusItem && tryFocusItem < getItemCount()) {
				// The old row and the new row are both redrawn so that the highlight moves.
				// Calling notifyItemChanged(-1) when nothing was focused does nothing.
				notifyItemChanged(focusedItem);
				focusedItem = tryFocusItem;
				notifyItemChanged(focusedItem);
				lm.scrollToPosition(focusedItem);
				return true;
			}

			return false;
		}

		/**
		 * Instantiate an ItemViewHolder based on the position passed by RecyclerView. If there is an
		 * ItemViewHolder available, use it.
		 *
		 * @param viewGroup
		 * @param i
		 * @return {@link ItemViewHolder} that has the {@link View}.
		 * @see RecyclerView.Adapter#onCreateViewHolder(ViewGroup, int)
		 */
		public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
			LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
			View view = inflater.inflate(R.layout.selected_modifier, viewGroup, false);

			ItemViewHolder itemViewHolder = new ItemViewHolder(view);
			return itemViewHolder;
		}

		/**
		 * Sets data for the corresponding {@link ItemViewHolder}.
		 *
		 * @param itemViewHolder
		 * @param pos
		 * @see RecyclerView.Adapter#onBindViewHolder(RecyclerView.ViewHolder, int)
		 */
		public void onBindViewHolder(ItemViewHolder itemViewHolder,
		                             final int pos) {
			// A position past the end of the list leaves the holder untouched, so it keeps
			// whatever it showed before.
			if (modifiers != null && modifiers.size() > 0 && pos <= modifiers
					.size() - 1) {
				final ModifierDetailPojo modifier = modifiers.get(pos);
				itemViewHolder.txtQuantity.setText(modifier.getQuantity());
				itemViewHolder.txtModifier.setText(getTranslation(modifier.getName()));

				itemViewHolder.btnRemove.setOnClickListener(view -> {
					String group_name = "";
					for (int i = 0; i < mDisplayModifierGroupList.size(); i++) {
						ModifierDetailPojo group = mDisplayModifierGroupList.get(i);
						if (group.isSelectedItem()) {
							group_name = group.getName();
							break;
						}
					}

					// A quantity above 1 only drops by one and the total price is recomputed as
					// unit price × new quantity. For example, 3 at 1.50 becomes 2 and "3.00". The
					// row stays in the list.
					int qty = Utils.parseInt(modifier.getQuantity());
					if (qty > 1) {
						int temp = qty - 1;
						modifier.setQuantity(temp + "");

						float totalPrice = Utils.parseFloat(modifier.getPrice_per_unit()) * temp;
						Timber.tag("MODDEBUG").v("setting some price here --> " + totalPrice);
						modifier.setTotalPrice(String.format(Locale.US, "%.2f", totalPrice));

						modifiers.set(pos, modifier);

						// selected_mods counts only modifiers in the group currently selected in
						// mDisplayModifierGroupList. Modifiers from other groups never change it.
						if (group_name.equalsIgnoreCase(safeString(modifier.getGroup_name()))) {
							selected_mods--;
						}
					} else {
						Timber.tag("MODDEBUG").v("stepped over price for some reason");
						Timber.tag(TAG).d("Reset Data");
						Timber.tag(TAG).d(
								"ModifierSelectedAdapter onBindViewHolder: Id - " + modifiers
										.get(pos).getId());
						Timber.tag(TAG).d(
								"ModifierSelectedAdapter onBindViewHolder: itemId - " + modifiers
										.get(pos).getItem_id());

						Timber.tag("MODDEBUG").d("Reset Data");
						Timber.tag("MODDEBUG").d(
								"ModifierSelectedAdapter onBindViewHolder: Id - " + modifiers
										.get(pos).getId());
						Timber.tag("MODDEBUG").d(
								"ModifierSelectedAdapter onBindViewHolder: itemId - " + modifiers
										.get(pos).getItem_id());

						String special = modifiers.get(pos).getSpecial();

						// For a whole, half or quarter placement, the grid cell is reset only when
						// this is the last copy of the id in the list. sourceCount stops at 2
						// because only "one or more than one" matters.
						if (!TextUtils.isEmpty(special) && (special.equals("W") ||
								special.equals("H1") || special.equals("H2") || special
								.equals("Q1") || special.equals("Q2") || special.equals("Q3") ||
								special.equals("Q4"))) {
							ModifierDetailPojo modSource = modifiers.get(pos);

							int sourceCount = 0;
							for (int i = 0; i < modifiers.size(); i++) {
								if (modSource.getId().equals(modifiers.get(i).getId())) {
									sourceCount++;
								}
								if (sourceCount > 1) {
									break;
								}
							}

							if (sourceCount == 1) {
								for (int i = 0; i < mDisplayModifierList.size(); i++) {
									ModifierDetailPojo modModifier =
											mDisplayModifierList.get(i);

									if (modModifier.getId().equals(modSource.getId())) {
										// The grid child index is assumed to equal the list index.
										// Grid children exist only for visible cells, so this can
										// be null once the grid has scrolled.
										View source = mModifierView.getChildAt(i);
										source.setBackgroundColor(getResources()
												.getColor(R.color.bg_header));

										break;
									}
								}
							}
						} else {
							View source = mModifierView
									.getChildAt(mDisplayModifierList.indexOf(modifiers.get(pos)));
							if (source != null) {
								source.setBackgroundColor(getResources()
										.getColor(R.color.bg_header));
							}
						}

						if (gridGlobalModifier != null) {
							View source_global = gridGlobalModifier.getChildAt(itemGlobalModifiers
									.indexOf(modifiers.get(pos)));
							if (source_global != null) {
								source_global.setBackgroundColor(getResources()
										.getColor(R.color.bg_header));
							}
						}


						// Removing an "Extra" or "No" from an included modifier takes the modifier
						// back to its default state. Removing "No" gives the slot back, so it is
						// refused with a toast when the group is already at group_maxAllowed. The
						// row is left in place in that case.
						if (modifiers.get(pos).getIncluded().equalsIgnoreCase("Yes") &&
								(modifiers.get(pos).getSpecial().equalsIgnoreCase("Extra") ||
										modifiers.get(pos).getSpecial().equalsIgnoreCase("No"))) {
							if (group_name.equalsIgnoreCase(safeString(modifier.getGroup_name()))) {
								if (modifiers.get(pos).getSpecial().equalsIgnoreCase("Extra")) {
									selected_mods--;
								} else if (modifiers.get(pos).getSpecial().equalsIgnoreCase("No")) {
									if (group_maxAllowed <= selected_mods) {
										Toast.makeText(MenuActivity.this, getString(R.string
												.label_maxium_sides_reached), Toast.LENGTH_SHORT)
												.show();
										return;
									}
									selected_mods++;
								}
							}
							// special is cleared before the last-copy check so the grid cell can
							// be painted orange as an included default again.
							modifiers.get(pos).setSpecial("");

							// Adding the below logic for highlighting quantity greater
							// than one modifier
							ModifierDetailPojo modSource = modifiers.get(pos);

							int sourceCount = 0;
							for (int i = 0; i < modifiers.size(); i++) {
								if (modSource.getId().equals(modifiers.get(i).getId())) {
									sourceCount++;
								}
								if (sourceCount > 1) {
									break;
								}
							}

							if (sourceCount == 1) {
								for (int i = 0; i < mDisplayModifierList.size(); i++) {
									ModifierDetailPojo modModifier =
											mDisplayModifierList.get(i);

									if (modModifier.getId().equals(modSource.getId())) {
										View source = mModifierView.getChildAt(i);
										source.setBackgroundColor(getResources()
												.getColor(R.color.orange));

										break;
									}
								}
							}
						} else {
							if (group_name.equalsIgnoreCase(safeString(modifier.getGroup_name()))) {
								selected_mods--;
							}
						}

						// Removal goes by position and happens after all the lookups that read
						// modifiers.get(pos). Moving it earlier would make those lookups read the
						// next row.
						modifiers.remove(pos);

						// Size rows keep their name and special. All other rows go back to their
						// original name so they can be chosen again in the grid.
						if (!modifier.getName().contains("SIZE -")) {
							modifier.setName(modifier.getOriginal_name());
							modifier.setSpecial("");
						}

						if (modifier.getType().equalsIgnoreCase("Sides")) {
							sidesCount--;
						} else if (modifier.getType().equalsIgnoreCase("TOPPINGS")) {
							toppingCount--;
						}

						// Message 1 tells the owning handler that the selected list changed.
						handler.sendEmptyMessage(1);
					}

					View source = null;
					int count = 0;
					// count tracks the grid child index of each display entry, so the badge
					// updated is the one for the cell that shows this modifier.
					for (ModifierDetailPojo m : mDisplayModifierList) {
						if (modifier.getId().equalsIgnoreCase(m.getId())) {
							if (!TextUtils.isEmpty(modifier.getIncluded()) &&
									!modifier.getIncluded().equalsIgnoreCase("No")) {
								// Default Modifiers

								if (modifier.getIncluded().equalsIgnoreCase("Yes")) {

									int cnt = Utils.parseInt(modifier.getQuantity());

									RelativeLayout rlTemp = (RelativeLayout) mModifierView
											.getChildAt(count);
									TextView txtIsIncluded = (TextView) rlTemp.getChildAt(3);
									txtIsIncluded.setVisibility(View.VISIBLE);
									// -1 in modifierCountGroup means unset. The first change
									// starts the count at 1 when a modifier is added and at 0 when
									// one is removed.
									if (modifierCountGroup == -1) {
										modifierCountGroup = 1;
									} else {
										modifierCountGroup += +1;
									}
									// An included modifier still in the list shows "+qty". Once it
									// is gone, the badge shows the included symbol.
									if (modifiers.contains(modifier)) {
										txtIsIncluded.setText("+" + cnt);

									} else {

										txtIsIncluded.setText(getString(R.string.included_symbol));

									}

									break;
								}

							} else {
								source = mModifierView.getChildAt(count);
								if (source != null) {
									int cnt = Utils.parseInt(modifier.getQuantity());

									RelativeLayout rlTemp = (RelativeLayout) mModifierView
											.getChildAt(count);
									TextView txtIsIncluded = (TextView) rlTemp.getChildAt(3);

									if (modifierCountGroup == -1) {
										modifierCountGroup = 0;
									} else {
										modifierCountGroup += -1;
									}
									// For non-included modifiers, the badge shows the quantity
									// only when it is above 1 and is hidden otherwise.
									if (cnt > 1) {

										txtIsIncluded.setText("" + cnt);
										txtIsIncluded.setVisibility(View.VISIBLE);


									} else {
										txtIsIncluded.setText("");
										txtIsIncluded.setVisibility(View.GONE);
									}

									break;
								}
							}
						}

						count++;
					}
					this.notifyDataSetChanged();
				});

				System.out.println("<<< Modifier");

				// The bound row marked selected becomes the focused row, so key and click handling
				// start from it.
				if (modifier.isSelectedItem()) {
					focusedItem = pos;
				}

				/** sets the quantity, modifier, and remove quantity */
				if (modifier.isSelectedItem()) {
					itemViewHolder.txtQuantity.setTextColor(Color.WHITE);
					itemViewHolder.txtModifier.setTextColor(Color.WHITE);
					itemViewHolder.btnRemove.setImageResource(R.drawable.minus_b_white);
					itemViewHolder.itemView.setBackgroundColor(getResources()
							.getColor(R.color.bg_ticket_selected));
				} else {
					itemViewHolder.txtQuantity.setTextColor(Color.BLACK);
					itemViewHolder.txtModifier.setTextColor(Color.BLACK);
					itemViewHolder.btnRemove.setImageResource(R.drawable.minus_b);

					// Unselected rows alternate between two background colors by even and odd
					// position.
					if (pos % 2 == 0) {
						itemViewHolder.layoutContainer.setBackgroundColor(getResources()
								.getColor(R.color.color_light_blue));
					} else {
						itemViewHolder.layoutContainer.setBackgroundColor(0xFFC1DEF0);
					}
				}

				if (!TextUtils.isEmpty(modifier.getType()) && modifier.getType()
						.equalsIgnoreCase("ALLERGEN")) {
					itemViewHolder.txtQuantity.setVisibility(View.INVISIBLE);
					itemViewHolder.txtModifier.setTextColor(Color.RED);
					itemViewHolder.btnRemove.setVisibility(View.INVISIBLE);
				} else if ((modifier.getType() != null && modifier.getName() != null &&
						!TextUtils.isEmpty(modifier.getType()) && modifier.getType()
						.equalsIgnoreCase("TEMPERATURE")) || modifier.getName().contains("SIZE -")) {
					itemViewHolder.txtQuantity.setVisibility(View.INVISIBLE);

					if (modifier.getName().contains("SIZE -")) {
						// Size rows can never be removed from this list. Temperature rows can be
						// removed but show no quantity.
						itemViewHolder.btnRemove.setVisibility(View.INVISIBLE);
					} else {
						itemViewHolder.btnRemove.setVisibility(View.VISIBLE);
					}


				} else {
					itemViewHolder.txtQuantity.setVisibility(View.VISIBLE);
					if (modifier.isSelectedItem()) {
						itemViewHolder.txtModifier.setTextColor(Color.WHITE);
					} else {
						itemViewHolder.txtModifier.setTextColor(Color.BLACK);
					}

					itemViewHolder.btnRemove.setVisibility(View.VISIBLE);
				}

				Timber.tag("POSITIONCHECK").v(String.valueOf(pos));
				Timber.tag("MODCHECK").v(String.valueOf(itemViewHolder.txtModifier.getText()));

				itemViewHolder.itemView.setOnClickListener((View v) -> {
					// A click on the focused row clears the selection and sends message 1. A click
					// on any other row moves the selection and sends message 0 with the chosen
					// modifier.
					if (focusedItem == pos) {
						if (focusedItem == -1 || focusedItem >= modifiers.size()) {
							return;
						}

						modifiers.get(focusedItem).setSelectedItem(false);
						notifyItemChanged(focusedItem);
						focusedItem = -1;
						Timber.tag(TAG).v("TEST 6 !!!");
						handler.sendEmptyMessage(1);
					} else {
						// With no row focused, a click does nothing, so the first selection has to
						// come from a row already marked selected when it is bound.
						if (focusedItem == -1 || focusedItem >= modifiers.size()) {
							return;
						}
						modifiers.get(focusedItem).setSelectedItem(false);
						notifyItemChanged(focusedItem);
						focusedItem = pos;

						Timber.tag("HEREITIS").v("20600");
						modifiers.get(focusedItem).setSelectedItem(true);
						Message msg = new Message();
						msg.obj = modifiers.get(focusedItem);
						msg.what = 0;

						Timber.tag(TAG).v("TEST 5 !!!");
						handler.sendMessage(msg);
						notifyItemChanged(focusedItem);
					}
				});
			}

		}

		/**
		 * Returns the size of the {@link List} modifiers.
		 *
		 * @return The size of the {@link List} modifiers.
		 * @see RecyclerView.Adapter#getItemCount()
		 */
		public int getItemCount() {
			// The list must never be null; a null list throws here, even though binding checks for
			// null.
			return modifiers.size();
		}

		/**
		 * The ViewHolder pattern is used to store references to the layout file. Elements can be
		 * found by ID when the ViewHolder is created and reused by storing those references in the
		 * ViewHolder.
		 */
		public class ItemViewHolder extends RecyclerView.ViewHolder {
			private TextView txtQuantity;
			private TextView txtModifier;
			private ImageButton btnRemove;
			private RelativeLayout layoutContainer;

			/**
			 * Finds the {@link TextView}s, the {@link ImageButton} and the container of the row.
			 *
			 * @param itemView
			 */
			public ItemViewHolder(View itemView) {
				super(itemView);
				Debug.debug("ItemViewHolder", "Checkpoint");

				txtQuantity = (TextView) itemView.findViewById(R.id.txtQuantity);
				txtModifier = (TextView) itemView.findViewById(R.id.txtModifier);
				btnRemove = (ImageButton) itemView.findViewById(R.id.btnRemove);
				layoutContainer = (RelativeLayout) itemView.findViewById(R.id.container);
			}
		}
	}

}
