/*
 * Holds one service call record as plain strings: ids and codes for the call, the customer, item,
 * engineer and branch, plus estimation and payment flags, dates and times, remarks, and four
 * last-recorded problem and solution fields. Data comes in through one of the two long positional
 * constructors or through the setters, and goes out through the getters. Every field is also
 * public, so reading or writing a field directly has the same effect as its getter or setter.
 * Nothing is parsed, validated or derived from another field, so each value comes back exactly as
 * stored, and any field never assigned stays null.
 */
package app.welralor.entities;

/**
 * No rule links one field to another: changing an id never changes its matching name field
 * (StatusId and Status, CallTypeId and CallTypeName, BranchId and BranchName), so a caller that
 * changes one must keep the other in step itself.
 */
public class ServiceEntity {

		/**
		 * Like every field below, this is a public String with a plain getter and setter; neither
		 * accessor adds a check, so the accessors and direct field access are interchangeable.
		 */
		public String CallCustomerProductID;

		public String ItemId;

		public String ItemName;


		/**
		 * Filled by the constructors from the parameter named CallType, so the field and its
		 * constructor argument do not share a name.
		 */
		public String CallTypeName;

		/**
		 * Filled by the constructors from their fifth parameter, CarryByEngineerID with a capital
		 * D. That is a different parameter from the later CarryByEngineerId with a lower-case d,
		 * which fills the separate CarryByEngineerId field. The two names differ in one letter's
		 * case, so putting a value in the wrong slot still compiles.
		 */
		public String EngineerId;

		/**
		 * Filled from the CarryByEngineerName parameter; it is stored apart from CarryByName, and
		 * setting one leaves the other unchanged.
		 */
		public String EngineerName;


		/**
		 * Status and StatusId are two independent strings; nothing here looks one up from the
		 * other.
		 */
		public String Status;

		public String StatusId;

		public String CallTypeId;


		public String EngineerTypeId;

		public String DealerCaseNo;

		public String ReportedProblem;


		/**
		 * PendingCriteriaId and PendingCriteria are set separately, and CriteriaValue is a third
		 * independent string; none is checked against the others.
		 */
		public String PendingCriteriaId;

		public String PendingCriteria;

		public String CarryByName;


		public String CriteriaValue;

		public String SolutionType;

		public String ProductDetailID;


		/**
		 * Estimation amounts and the confirmation flags that follow them are kept as text, so any
		 * arithmetic or true/false test must parse them in the caller and handle null.
		 */
		public String SupplierEstimation;

		public String CustomerEstimation;

		public String CreatedBy;


		public String IsConfirmCustEstimation;

		public String IsConfirmSuppEstimation;

		public String IsPaymentReceived;


		/**
		 * Kept as text: a caller that needs a number, for example to compare it with an
		 * estimation, must parse it, and a null or non-numeric value fails there rather than here.
		 */
		public String ChargeAmount;

		public String EngineerRemark;

		public String ReasonCode;


		public String CallPriorityID;

		public String CustomerID;

		public String CustomerName;


		/**
		 * CallIDCode and CallID are stored separately, and the constructors take them as adjacent
		 * String arguments, so swapping them is not caught by the compiler.
		 */
		public String CallIDCode;

		public String CallID;

		public String VisitConfirmAddress;


		public String VisitConfirmNumber;

		public String CallTitle;

		public String ComplainTypeId;


		public String MachineNo;

		public String Solution;

		public String ProrityName;


		public String ProblemCodeName;

		public String ComplainType;

		/**
		 * SDate, EDate, STime and ETime are four separate strings; nothing here joins a date with
		 * its time or checks that EDate falls after SDate.
		 */
		public String SDate;


		public String EDate;

		public String STime;

		public String ETime;


		/**
		 * Stored as given, not computed from the date fields.
		 */
		public String DelayDays;

		public String IsConfirmReceivedAmount;


		/**
		 * Separate from EngineerId, even though the constructors' similarly named
		 * CarryByEngineerID parameter feeds EngineerId.
		 */
		public String CarryByEngineerId;

		public String EngineerCode;

		public String Remark;

		public String ServiceTypeId;

		public String ServiceDepartment;

		/**
		 * A flag held as text, so a caller must compare or parse it and decide how to treat null.
		 */
		public String IsAllDay;

		public String BranchId;

		public String BranchName;


		/**
		 * Each getter returns its field as is, possibly null; each setter overwrites it without a
		 * check, so passing null clears the value.
		 */
		public String getCallCustomerProductID() {
			return CallCustomerProductID;
		}

		/**
		 * The parameter begins lower-case, so the bare name CallCustomerProductID on the left
		 * resolves to the field and needs no this.; renaming the parameter to match the field
		 * would silently turn this into a self-assignment.
		 */
		public void setCallCustomerProductID(String callCustomerProductID) {
			CallCustomerProductID = callCustomerProductID;
		}

		public String getItemId() {
			return ItemId;
		}

		public void setItemId(String itemId) {
			ItemId = itemId;
		}

		public String getItemName() {
			return ItemName;
		}

		public void setItemName(String itemName) {
			ItemName = itemName;
		}

		public String getCallTypeName() {
			return CallTypeName;
		}

		public void setCallTypeName(String callTypeName) {
			CallTypeName = callTypeName;
		}

		public String getEngineerId() {
			return EngineerId;
		}

		public void setEngineerId(String engineerId) {
			EngineerId = engineerId;
		}

		public String getEngineerName() {
			return EngineerName;
		}

		public void setEngineerName(String engineerName) {
			EngineerName = engineerName;
		}

		public String getStatus() {
			return Status;
		}

		public void setStatus(String status) {
			Status = status;
		}

		public String getStatusId() {
			return StatusId;
		}

		/**
		 * The parameter has the same name as the field and shadows it, so this. is required here;
		 * without it the parameter would be assigned to itself and the field would stay unchanged.
		 */
		public void setStatusId(String StatusId) {
			this.StatusId = StatusId;
		}

		public String getCallTypeId() {
			return CallTypeId;
		}

		public void setCallTypeId(String callTypeId) {
			CallTypeId = callTypeId;
		}

		public String getEngineerTypeId() {
			return EngineerTypeId;
		}

		public void setEngineerTypeId(String engineerTypeId) {
			EngineerTypeId = engineerTypeId;
		}

		public String getDealerCaseNo() {
			return DealerCaseNo;
		}

		public void setDealerCaseNo(String dealerCaseNo) {
			DealerCaseNo = dealerCaseNo;
		}

		public String getPendingCriteriaId() {
			return PendingCriteriaId;
		}

		public void setPendingCriteriaId(String pendingCriteriaId) { PendingCriteriaId = pendingCriteriaId; }

		public String getCarryByName() {
			return CarryByName;
		}

		public void setCarryByName(String carryByName) {
			CarryByName = carryByName;
		}

		public String getCriteriaValue() {
			return CriteriaValue;
		}

		public void setCriteriaValue(String criteriaValue) {
			CriteriaValue = criteriaValue;
		}

		public String getSolutionType() {
			return SolutionType;
		}

		public void setSolutionType(String solutionType) {
			SolutionType = solutionType;
		}

		public String getProductDetailID() {
			return ProductDetailID;
		}

		public void setProductDetailID(String productDetailID) {
			ProductDetailID = productDetailID;
		}

		public String getSupplierEstimation() {
			return SupplierEstimation;
		}

		public void setSupplierEstimation(String supplierEstimation) { SupplierEstimation = supplierEstimation; }

		public String getCustomerEstimation() {
			return CustomerEstimation;
		}

		public void setCustomerEstimation(String CustomerEstimation) {
			this.CustomerEstimation = CustomerEstimation;
		}

		public String getCreatedBy() {
			return CreatedBy;
		}

		public void setCreatedBy(String createdBy) {
			CreatedBy = createdBy;
		}

		public String getIsConfirmCustEstimation() {
			return IsConfirmCustEstimation;
		}

		public void setIsConfirmCustEstimation(String isConfirmCustEstimation) {
			IsConfirmCustEstimation = isConfirmCustEstimation;
		}

		public String getIsConfirmSuppEstimation() {
			return IsConfirmSuppEstimation;
		}

		public void setIsConfirmSuppEstimation(String isConfirmSuppEstimation) {
			IsConfirmSuppEstimation = isConfirmSuppEstimation;
		}

		public String getIsPaymentReceived() {
			return IsPaymentReceived;
		}

		public void setIsPaymentReceived(String isPaymentReceived) { IsPaymentReceived = isPaymentReceived; }

		public String getChargeAmount() { return ChargeAmount; }

		public void setChargeAmount(String chargeAmount) {
			ChargeAmount = chargeAmount;
		}

		public String getEngineerRemark() {
			return EngineerRemark;
		}

		public void setEngineerRemark(String engineerRemark) {
			EngineerRemark = engineerRemark;
		}

		public String getReasonCode() {
			return ReasonCode;
		}

		public void setReasonCode(String reasonCode) { ReasonCode = reasonCode; }

		public String getCallPriorityID() {
			return CallPriorityID;
		}

		public void setCallPriorityID(String eallPriorityID) {
			CallPriorityID = eallPriorityID;
		}

		public String getCustomerID() {
			return CustomerID;
		}

		public void setCustomerID(String customerID) {
			CustomerID = customerID;
		}

		public String getCustomerName() {
			return CustomerName;
		}

		public void setCustomerName(String customerName) {
			CustomerName = customerName;
		}

		public String getCallIDCode() {
			return CallIDCode;
		}

		public void setCallIDCode(String callIDCode) {
			CallIDCode = callIDCode;
		}

		public String getCallID() {
			return CallID;
		}

		/**
		 * Same shadowing as in setStatusId: this. is what makes the assignment reach the field.
		 */
		public void setCallID(String CallID) {
			this.CallID = CallID;
		}

		public String getVisitConfirmAddress() {
			return VisitConfirmAddress;
		}

		public void setVisitConfirmAddress(String visitConfirmAddress) {
			VisitConfirmAddress = visitConfirmAddress;
		}

		public String getVisitConfirmNumber() {
			return VisitConfirmNumber;
		}

		public void setVisitConfirmNumber(String visitConfirmNumber) {
			VisitConfirmNumber = visitConfirmNumber;
		}

		public String getCallTitle() {
			return CallTitle;
		}

		public void setCallTitle(String callTitle) {
			CallTitle = callTitle;
		}

		public String getComplainTypeId() {
			return ComplainTypeId;
		}

		public void setComplainTypeId(String complainTypeId) {
			ComplainTypeId = complainTypeId;
		}

		public String getMachineNo() { return MachineNo; }

		public void setMachineNo(String machineNo) {
			MachineNo = machineNo;
		}

		public String getSolution() {
			return Solution;
		}

		public void setSolution(String solution) {
			Solution = solution;
		}

		public String getProrityName() {
			return ProrityName;
		}

		public void setProrityName(String prorityName) {
			ProrityName = prorityName;
		}

		public String getProblemCodeName() {
			return ProblemCodeName;
		}

		public void setProblemCodeName(String problemCodeName) {
			ProblemCodeName = problemCodeName;
		}

		public String getComplainType() { return ComplainType; }

		public void setComplainType(String ComplainType) {
			this.ComplainType = ComplainType;
		}

		public String getPendingCriteria() { return PendingCriteria; }

		public void setPendingCriteria(String pendingCriteria) {
			PendingCriteria = pendingCriteria;
		}

		public String getSDate() { return SDate; }

		public void setSDate(String SDate) {
			this.SDate = SDate;
		}

		public String getEDate() {
			return EDate;
		}

		public void setEDate(String EDate) {
			this.EDate = EDate;
		}

		public String getSTime() {
			return STime;
		}

		public void setSTime(String STime) { this.STime = STime; }

		public String getETime() {
			return ETime;
		}

		public void setETime(String ETime) {
			this.ETime = ETime;
		}

		public String getDelayDays() {
			return DelayDays;
		}

		public void setDelayDays(String DelayDays) {
			this.DelayDays = DelayDays;
		}

		public String getIsConfirmReceivedAmount() {
			return IsConfirmReceivedAmount;
		}

		public void setIsConfirmReceivedAmount(String IsConfirmReceivedAmount) {
			this.IsConfirmReceivedAmount = IsConfirmReceivedAmount;
		}

		public String getReportedProblem() { return ReportedProblem; }

		public void setReportedProblem(String ReportedProblem) {
			this.ReportedProblem = ReportedProblem;
		}

		public String getCarryByEngineerId() {
			return CarryByEngineerId;
		}

		public void setCarryByEngineerId(String CarryByEngineerId) {
			this.CarryByEngineerId = CarryByEngineerId;
		}

		public String getEngineerCode() {
			return EngineerCode;
		}

		public void setEngineerCode(String EngineerCode) {
			this.EngineerCode = EngineerCode;
		}

		public String getRemark()
		{
			return Remark;
		}
		public void setRemark(String Remark)
		{
			this.Remark=Remark;
		}

		public String getServiceTypeId()
		{
			return ServiceTypeId;
		}
		public void setServiceTypeId(String ServiceTypeId)
		{
			this.ServiceTypeId=ServiceTypeId;
		}


		public String getServiceDepartment()
		{
			return ServiceDepartment;
		}
		/**
		 * The parameter is named value, so the bare field name on the left is not shadowed.
		 */
		public void setServiceDepartment(String value)
		{
			ServiceDepartment=value;
		}


		public String getIsAllDay()
		{
			return IsAllDay;
		}
		public void setIsAllDay(String value)
		{
			IsAllDay=value;
		}


		public String getBranchId()
		{
			return BranchId;
		}
		public void setBranchId(String value)
		{
			BranchId=value;
		}


		public String getBranchName()
		{
			return BranchName;
		}
		public void setBranchName(String value)
		{
			BranchName=value;
		}


	/**
	 * Leaves all 59 fields null, for callers that fill the record through setters or direct field
	 * writes.
	 */
	public ServiceEntity() { }


	/**
	 * Copies its 55 positional String arguments into the 55 fields declared at the top, in
	 * declaration order, and leaves the four LastRecorded fields null. Because every parameter is
	 * a String, swapping two arguments compiles and quietly stores values in the wrong fields, so
	 * callers must keep to this exact order.
	 */
	public ServiceEntity (String CallCustomerProductID, String ItemId, String ItemName, String CallType, String CarryByEngineerID, String CarryByEngineerName, String Status,String StatusId, String CallTypeId, String EngineerTypeId, String DealerCaseNo, String ReportedProblem, String PendingCriteriaId, String PendingCriteria, String CarryByName, String CriteriaValue, String SolutionType, String ProductDetailID, String SupplierEstimation, String CustomerEstimation, String CreatedBy,String IsConfirmCustEstimation,String IsConfirmSuppEstimation,String IsPaymentReceived,String ChargeAmount,String EngineerRemark,String ReasonCode,String CallPriorityID,String CustomerID,String CustomerName,String CallIDCode,String CallID,String VisitConfirmAddress,String VisitConfirmNumber,String CallTitle,String ComplainTypeId,String MachineNo,String Solution,String ProrityName,String ProblemCodeName,String ComplainType,String SDate,String EDate,String STime,String ETime,String DelayDays,String IsConfirmReceivedAmount,String CarryByEngineerId,String EngineerCode,String Remark,String ServiceTypeId, String ServiceDepartment, String IsAllDay, String BranchId,String BranchName)
	{
		this.CallCustomerProductID=CallCustomerProductID;
		this.ItemId=ItemId;
		this.ItemName= ItemName;

		// These three parameters are named unlike their fields, so the bare names on the left
		// resolve to the fields CallTypeName, EngineerId and EngineerName.
		CallTypeName=CallType;
		EngineerId=CarryByEngineerID;
		EngineerName=CarryByEngineerName;

		this.Status=Status;
		this.StatusId=StatusId;
		this.CallTypeId=CallTypeId;

		this.EngineerTypeId=EngineerTypeId;
		this.DealerCaseNo=DealerCaseNo;
		this.ReportedProblem=ReportedProblem;

		this.PendingCriteriaId=PendingCriteriaId;
		this.PendingCriteria=PendingCriteria;
		this.CarryByName=CarryByName;

		this.CriteriaValue = CriteriaValue;
		this.SolutionType = SolutionType;
		this.ProductDetailID =ProductDetailID;

		this.SupplierEstimation = SupplierEstimation;
		this.CustomerEstimation = CustomerEstimation;
		this.CreatedBy = CreatedBy;

		this.IsConfirmCustEstimation=IsConfirmCustEstimation;
		this.IsConfirmSuppEstimation = IsConfirmSuppEstimation;
		this.IsPaymentReceived =IsPaymentReceived;


		this.ChargeAmount=ChargeAmount;
		this.EngineerRemark=EngineerRemark;
		this.ReasonCode= ReasonCode;

		this.CallPriorityID=CallPriorityID;
		this.CustomerID=CustomerID;
		this.CustomerName=CustomerName;

		this.CallIDCode=CallIDCode;
		this.CallID =CallID;
		this.VisitConfirmAddress =VisitConfirmAddress;

		this.VisitConfirmNumber=VisitConfirmNumber;
		this.CallTitle=CallTitle;
		this.ComplainTypeId=ComplainTypeId;

		this.MachineNo=MachineNo;
		this.Solution=Solution;
		this.ProrityName=ProrityName;

		this.ProblemCodeName=ProblemCodeName;
		this.ComplainType=ComplainType;
		this.SDate=SDate;

		this.EDate=EDate;
		this.STime=STime;
		this.ETime=ETime;

		this.DelayDays=DelayDays;
		this.IsConfirmReceivedAmount=IsConfirmReceivedAmount;
		// Takes the 48th argument, CarryByEngineerId, not the fifth, CarryByEngineerID, which went
		// to EngineerId above.
		this.CarryByEngineerId=CarryByEngineerId;

		this.EngineerCode=EngineerCode;
		this.Remark=Remark;

		this.ServiceTypeId=ServiceTypeId;
		this.ServiceDepartment=ServiceDepartment;
		this.IsAllDay=IsAllDay;
		this.BranchId=BranchId;
		this.BranchName=BranchName;
	}

		/**
		 * Matches the 55-argument constructor in its first 55 positions and adds four trailing
		 * arguments. Their order, reported problem, its full path, solution, its full path,
		 * differs from the order in which the four fields are declared below. The body repeats the
		 * other constructor's assignments instead of calling it, so a new field has to be added to
		 * both by hand.
		 */
		public ServiceEntity (String CallCustomerProductID, String ItemId, String ItemName, String CallType, String CarryByEngineerID, String CarryByEngineerName, String Status,String StatusId, String CallTypeId, String EngineerTypeId, String DealerCaseNo, String ReportedProblem, String PendingCriteriaId, String PendingCriteria, String CarryByName, String CriteriaValue, String SolutionType, String ProductDetailID, String SupplierEstimation, String CustomerEstimation, String CreatedBy,String IsConfirmCustEstimation,String IsConfirmSuppEstimation,String IsPaymentReceived,String ChargeAmount,String EngineerRemark,String ReasonCode,String CallPriorityID,String CustomerID,String CustomerName,String CallIDCode,String CallID,String VisitConfirmAddress,String VisitConfirmNumber,String CallTitle,String ComplainTypeId,String MachineNo,String Solution,String ProrityName,String ProblemCodeName,String ComplainType,String SDate,String EDate,String STime,String ETime,String DelayDays,String IsConfirmReceivedAmount,String CarryByEngineerId,String EngineerCode,String Remark,String ServiceTypeId, String ServiceDepartment, String IsAllDay, String BranchId,String BranchName,String LastRecordedReportedProblem,String LastRecordedReportedProblemFullPath,String LastRecordedProblemSolution,String LastRecordedProblemSolutionFullPath)
		{
			this.CallCustomerProductID=CallCustomerProductID;
			this.ItemId=ItemId;
			this.ItemName= ItemName;

			CallTypeName=CallType;
			EngineerId=CarryByEngineerID;
			EngineerName=CarryByEngineerName;

			this.Status=Status;
			this.StatusId=StatusId;
			this.CallTypeId=CallTypeId;

			this.EngineerTypeId=EngineerTypeId;
			this.DealerCaseNo=DealerCaseNo;
			this.ReportedProblem=ReportedProblem;

			this.PendingCriteriaId=PendingCriteriaId;
			this.PendingCriteria=PendingCriteria;
			this.CarryByName=CarryByName;

			this.CriteriaValue = CriteriaValue;
			this.SolutionType = SolutionType;
			this.ProductDetailID =ProductDetailID;

			this.SupplierEstimation = SupplierEstimation;
			this.CustomerEstimation = CustomerEstimation;
			this.CreatedBy = CreatedBy;

			this.IsConfirmCustEstimation=IsConfirmCustEstimation;
			this.IsConfirmSuppEstimation = IsConfirmSuppEstimation;
			this.IsPaymentReceived =IsPaymentReceived;


			this.ChargeAmount=ChargeAmount;
			this.EngineerRemark=EngineerRemark;
			this.ReasonCode= ReasonCode;

			this.CallPriorityID=CallPriorityID;
			this.CustomerID=CustomerID;
			this.CustomerName=CustomerName;

			this.CallIDCode=CallIDCode;
			this.CallID =CallID;
			this.VisitConfirmAddress =VisitConfirmAddress;

			this.VisitConfirmNumber=VisitConfirmNumber;
			this.CallTitle=CallTitle;
			this.ComplainTypeId=ComplainTypeId;

			this.MachineNo=MachineNo;
			this.Solution=Solution;
			this.ProrityName=ProrityName;

			this.ProblemCodeName=ProblemCodeName;
			this.ComplainType=ComplainType;
			this.SDate=SDate;

			this.EDate=EDate;
			this.STime=STime;
			this.ETime=ETime;

			this.DelayDays=DelayDays;
			this.IsConfirmReceivedAmount=IsConfirmReceivedAmount;
			this.CarryByEngineerId=CarryByEngineerId;

			this.EngineerCode=EngineerCode;
			this.Remark=Remark;

			this.ServiceTypeId=ServiceTypeId;
			this.ServiceDepartment=ServiceDepartment;
			this.IsAllDay=IsAllDay;
			this.BranchId=BranchId;
			this.BranchName=BranchName;

			// These assignments compile even though the fields are declared after the constructor,
			// because a Java field is visible throughout its class body.
			this.LastRecordedReportedProblem=LastRecordedReportedProblem;
			this.LastRecordedReportedProblemFullPath=LastRecordedReportedProblemFullPath;
			this.LastRecordedProblemSolution=LastRecordedProblemSolution;
			this.LastRecordedProblemSolutionFullPath=LastRecordedProblemSolutionFullPath;
		}

	/**
	 * Declared below the constructors but part of the same object; only the 59-argument
	 * constructor or the setter fills it.
	 */
	public String LastRecordedReportedProblem;

	public String getLastRecordedReportedProblem() {
		return LastRecordedReportedProblem;
	}

	public void setLastRecordedReportedProblem(String lastRecordedReportedProblem) {
		this.LastRecordedReportedProblem = lastRecordedReportedProblem;
	}


	public String LastRecordedProblemSolution;

	public String getLastRecordedProblemSolution() {
		return LastRecordedProblemSolution;
	}

	public void setLastRecordedProblemSolution(String lastRecordedProblemSolution) {
		this.LastRecordedProblemSolution = lastRecordedProblemSolution;
	}

	/**
	 * Linked to LastRecordedReportedProblem by name only; setting one leaves the other unchanged.
	 */
	public String LastRecordedReportedProblemFullPath;

	public String getLastRecordedReportedProblemFullPath() {
		return LastRecordedReportedProblemFullPath;
	}

	public void setLastRecordedReportedProblemFullPath(String value) {
		this.LastRecordedReportedProblemFullPath = value;
	}


	public String LastRecordedProblemSolutionFullPath;

	public String getLastRecordedProblemSolutionFullPath() {
		return LastRecordedProblemSolutionFullPath;
	}

	public void setLastRecordedProblemSolutionFullPath(String value) {
		this.LastRecordedProblemSolutionFullPath = value;
	}
}
