package app.welralor.entities;

import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleFilterValuesEntity;

/**
 * One page of the values a task-module filter offers. It is the same reply as the order module's
 * filter values (same request shape, same value fields and paging), so it takes that class whole;
 * TaskModuleSubCategoryFilterEntity.Data is OrderModuleFilterValuesEntity.Data.
 */
public class TaskModuleSubCategoryFilterEntity extends OrderModuleFilterValuesEntity {
}
