/*
 * Holds one property's tax lookup result: owner, door number, father's name, date, ULB id, an
 * arrear flag and a growing list of per-year tax rows. The search screens fill one instance from a
 * service call, set its ULB id and pass it on. Each TaxDetail row carries the amounts for one
 * demand year and a type code, and the rows sort with the latest year first.
 */
package vmax.com.khammam.taxactivities;

import java.util.ArrayList;

public class CurrentArrearDetails {

	public static class TaxDetail implements Comparable<TaxDetail> {
		private int mType; // 0 for current tax details 
		           		   // 1 for arrear tax details
		private String mDemandYear;
		private double mTaxAmount;
		private double mPenalty;
		private double mTotal;
		
		public TaxDetail(int taxType) {
			mType = taxType;
		}
		
		public int getTaxType() {
			return mType;
		}
		
		public String getTaxTypeName() {
			// Type 0 gives "Current Tax"; any other value, including 1, gives "Arrear Tax".
			return ((mType == 0) ? "Current": "Arrear").concat(" Tax");
		}
		
		public double getTotal() {
			return mTotal;
		}

		public double getPenalty() {
			return mPenalty;
		}

		public double getTaxAmount() {
			return mTaxAmount;
		}

		public String getDemandYear() {
			return mDemandYear;
		}
		
		public void setTotal(double total) {
			mTotal = total;
		}
		
		public void setPenalty(double penalty) {
			mPenalty = penalty;
		}
		
		public void setTaxAmount(double amount) {
			mTaxAmount = amount;
		}
		
		public void setDemandYear(String year) {
			mDemandYear = year;
		}

		/**
		 * Compares the other row's year against this one, reversing the natural String order, so a
		 * sort puts later years first: "2020-21" sorts before "2019-20". The order goes by
		 * characters, not by number, and both rows need a non-null demand year.
		 */
		@Override
		public int compareTo(TaxDetail detail) {
			return detail.mDemandYear.compareTo(mDemandYear);
		}
	}
	
	private String mOwnerName;
	private String mDoorNo;
	private String mFatherName;
	private String mDate;
	private boolean mHasArrear;
	private int mUlbId;
	/**
	 * Created empty in the constructor and never replaced; getTaxDetails returns this same list,
	 * so a caller's changes show up here.
	 */
	private ArrayList<TaxDetail> mTaxDetails;
	
	public CurrentArrearDetails() {
		mTaxDetails = new ArrayList<TaxDetail>();
	}
	
	public String getOwnerName() {
		return mOwnerName;
	}

	public String getDoorNo() {
		return mDoorNo;
	}

	public String getFatherName() {
		return mFatherName;
	}

	public boolean hasArrear() {
		return mHasArrear;
	}

	public int getUlbId() {
		return mUlbId;
	}
	
	public void setUlbId(int id) {
		mUlbId = id;
	}
	
	public ArrayList<TaxDetail> getTaxDetails() {
		return mTaxDetails;
	}
	
	public void setHasArrear(boolean hasArrear) {
		mHasArrear = hasArrear;
	}

	public void setOwnerName(String name) {
		mOwnerName = name;
	}

	public void setDoorNo(String doorNo) {
		mDoorNo = doorNo;
	}

	public void setFatherName(String fatherName) {
		mFatherName = fatherName;
	}

	public void setDate(String date) {
		mDate = date;
	}

	public void addTaxDetail(TaxDetail taxDetail) {
		mTaxDetails.add(taxDetail);
	}

}
