/*
 * Holds a report response as a serializable bean. It has a result code, wage figures for the area
 * and for the user, an average consumption, lists of experience-wage, consumption and
 * expected-income items, analysis objects and advice. The fields are declared in three groups
 * through the class, but each has one plain getter and setter, and unset fields stay null or 0.
 */
package com.brisarix.lf.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReportResultInfo implements Serializable{
	
	/**
	 * Kept fixed at 1. Serializing an instance also writes every non-null list and referenced
	 * object, so the ExperienceInfo, ConsumeInfo and AdviceInfo values must themselves be
	 * Serializable or writeObject throws NotSerializableException.
	 */
	private static final long serialVersionUID=1L;
	
	private int result;
	private ArrayList<ExperienceInfo> experienceWage;
	private int averageConsume;
	private ArrayList<ConsumeInfo> consumeItem;
	private int areaWage;
	private ConsumeInfo consumeAnalysis;
	private ArrayList<ConsumeInfo> expectIncomeItem;
	private ConsumeInfo expectIncome;
	public ArrayList<ConsumeInfo> getExpectIncomeItem() {
		return expectIncomeItem;
	}
	public void setExpectIncomeItem(ArrayList<ConsumeInfo> expectIncomeItem) {
		this.expectIncomeItem = expectIncomeItem;
	}
	public ConsumeInfo getExpectIncome() {
		return expectIncome;
	}
	public void setExpectIncome(ConsumeInfo expectIncome) {
		this.expectIncome = expectIncome;
	}
	public int getAreaWage() {
		return areaWage;
	}
	public void setAreaWage(int areaWage) {
		this.areaWage = areaWage;
	}
	public ConsumeInfo getConsumeAnalysis() {
		return consumeAnalysis;
	}
	public void setConsumeAnalysis(ConsumeInfo consumeAnalysis) {
		this.consumeAnalysis = consumeAnalysis;
	}
	public ConsumeInfo getMyAnalysis() {
		return myAnalysis;
	}
	public void setMyAnalysis(ConsumeInfo myAnalysis) {
		this.myAnalysis = myAnalysis;
	}
	public int getMyWage() {
		return myWage;
	}
	public void setMyWage(int myWage) {
		this.myWage = myWage;
	}
	/**
	 * Typed as List while the other collections use ArrayList, so any List implementation can be
	 * stored here.
	 */
	public List<ConsumeInfo> getWage() {
		return wage;
	}
	public void setWage(List<ConsumeInfo> wage) {
		this.wage = wage;
	}
	/**
	 * These are declared after the accessors that use them, which Java allows because field order
	 * does not limit access from methods. myAnalysis and myWage have the same types as
	 * consumeAnalysis and areaWage.
	 */
	private ConsumeInfo myAnalysis;
	private int myWage;
	private List<ConsumeInfo> wage;
	
	public int getResult() {
		return result;
	}
	public void setResult(int result) {
		this.result = result;
	}
	public ArrayList<ExperienceInfo> getExperienceWage() {
		return experienceWage;
	}
	public void setExperienceWage(ArrayList<ExperienceInfo> experienceWage) {
		this.experienceWage = experienceWage;
	}
	public int getAverageConsume() {
		return averageConsume;
	}
	public void setAverageConsume(int averageConsume) {
		this.averageConsume = averageConsume;
	}
	public ArrayList<ConsumeInfo> getConsumeItem() {
		return consumeItem;
	}
	public void setConsumeItem(ArrayList<ConsumeInfo> consumeItem) {
		this.consumeItem = consumeItem;
	}
	
	private AdviceInfo advice;

	public AdviceInfo getAdvice() {
		return advice;
	}
	public void setAdvice(AdviceInfo advice) {
		this.advice = advice;
	}
	
	
	
	
}
