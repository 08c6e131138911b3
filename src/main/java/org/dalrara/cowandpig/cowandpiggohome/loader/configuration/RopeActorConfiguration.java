/*
 * Binds one rope element: the inherited position, optional start and end strings that stay null
 * when absent, and a required vertex list.
 */
package org.dalrara.cowandpig.cowandpiggohome.loader.configuration;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "rope")
public class RopeActorConfiguration extends PositionConfiguration {
	/**
	 * start and end are free strings here; nothing in this class checks their content.
	 */
	@Attribute(required = false)
	private String start;
	@Attribute(required = false)
	private String end;
	@ElementList(name = "vertices", entry = "vertex")
	private List<VertexConfiguration> vertices;

	public String getStart() {
		return start;
	}

	public String getEnd() {
		return end;
	}

	public List<VertexConfiguration> getVertexConfiguration() {
		return vertices;
	}
}
