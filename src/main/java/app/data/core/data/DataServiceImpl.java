/*
 * DataService implementation with no members, marked @ServiceImpl and created by the data
 * ServiceRegistry.
 */
package app.data.core.data;

import com.razerdp.annotations.modules.ServiceImpl;

import app.data.base.common.model.core.DataService;

@ServiceImpl
public class DataServiceImpl implements DataService {
}
