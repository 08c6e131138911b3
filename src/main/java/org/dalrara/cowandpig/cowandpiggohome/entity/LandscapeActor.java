/*
 * Builds one landscape polygon from its configuration as a Box2D body and as a soil-textured
 * shape, then links the two so the shape follows the body. The constructor creates the body first,
 * then the shape, attaches the shape to the scene's actor layer and registers a PhysicsConnector
 * that copies the body's position and rotation onto the shape. The body's user data points back to
 * this actor, so contact code can map a body to its actor. dispose() undoes each of these
 * registrations.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import android.content.Context;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.audio.sound.SoundLibrary;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.anddev.andengine.extension.physics.box2d.util.triangulation.EarClippingTriangulator;
import org.anddev.andengine.extension.physics.box2d.util.triangulation.ITriangulationAlgoritm;
import org.anddev.andengine.opengl.font.FontLibrary;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegionLibrary;
import org.anddev.andengine.opengl.texture.source.AssetTextureSource;
import org.dalrara.cowandpig.cowandpiggohome.PhysicsFixtureFactory;
import org.dalrara.cowandpig.cowandpiggohome.camera.CameraProxy;
import org.dalrara.cowandpig.cowandpiggohome.loader.configuration.Bounds;
import org.dalrara.cowandpig.cowandpiggohome.loader.configuration.LandscapeActorConfiguration;
import org.dalrara.cowandpig.cowandpiggohome.loader.configuration.VertexConfiguration;

public class LandscapeActor implements IActor {

	/**
	 * Pixel size of the soil image; also used as the width and height of the polygon's texture
	 * region.
	 */
	private static int SOIL_IMAGE_WIDTH = 256;
	private static int SOIL_IMAGE_HEIGHT = 128;

	private LandscapeActorConfiguration mLandscapeActorConfiguration;
	private Outline mLandscapeShape;
	private PhysicsWorld mPhysicsWorld;
	private Body mLandscapeBody;
	private PhysicsFixtureFactory mPhysicsFixtureFactory;
	private LevelScene mLevelScene;
	private PhysicsConnector mLandscapePhysicsConnector;
	private TextureRegionLibrary mTextureRegionLibrary;
	private TextureManager mTextureManager;
	private Texture mSoilTexture;
	private Context mContext;
	private String mId;
	private boolean mIsDestroyed = false;
	private SoundLibrary mSoundLibrary;
	private CameraProxy mCameraProxy;
	private SoundManager mSoundManager;
	private FontLibrary mFontLibrary;

	/**
	 * Field order matters here: constructLandscapeBody() reads the configuration, physics world
	 * and fixture factory, and createLandscapeShape() reads the context and texture manager, so
	 * all of these are assigned before either is called.
	 */
	public LandscapeActor(Context pContext, LevelScene pLevelScene,
			PhysicsWorld pPhysicsWorld,
			LandscapeActorConfiguration pLandscapeActorConfiguration,
			TextureManager pTextureManager,
			TextureRegionLibrary pTextureRegionLibrary,
			FontLibrary pFontLibrary, 
			SoundManager pSoundManager,
			SoundLibrary pSoundLibrary,
			CameraProxy pCameraProxy) {
		
		this.mContext = pContext;
		this.mLandscapeActorConfiguration = pLandscapeActorConfiguration;
		this.mPhysicsFixtureFactory = new PhysicsFixtureFactory();
		this.mPhysicsWorld = pPhysicsWorld;
		this.mLevelScene = pLevelScene;
		this.mTextureRegionLibrary = pTextureRegionLibrary;
		this.mTextureManager = pTextureManager;
		this.mLandscapeBody = this.constructLandscapeBody();
		this.mLandscapeShape = this.createLandscapeShape(mLandscapeActorConfiguration);
		
		// The shape is built at (1000, -1000); the PhysicsConnector registered next moves it onto
		// the body's position and angle.
		this.mLevelScene.getChild(LevelScene.ACTOR_INDEX).attachChild(
				this.mLandscapeShape);
		// The two true flags make the connector update both the shape's position and its rotation
		// from the body.
		this.mLandscapePhysicsConnector = new PhysicsConnector(
				this.mLandscapeShape, this.mLandscapeBody, true, true);

		this.mPhysicsWorld.registerPhysicsConnector(this.mLandscapePhysicsConnector);

		// Lets contact handlers that only receive a Body find this actor.
		this.mLandscapeBody.setUserData(this);

		this.mId = this.mLandscapeActorConfiguration.getId();
	}

	private Body constructLandscapeBody() {
		BodyDef landscapeBodyDef = new BodyDef();
		if (this.mLandscapeActorConfiguration.getStatic()) {
			landscapeBodyDef.type = BodyDef.BodyType.StaticBody;
		} else {
			landscapeBodyDef.type = BodyDef.BodyType.DynamicBody;
		}

		List<VertexConfiguration> vertexConfig = this.mLandscapeActorConfiguration
				.getVertexConfiguration();
		// The body is centred on the middle of the vertex bounding box, offset by the configured X
		// and Y.
		Bounds bounds = calculateConfigurationBounds(vertexConfig);
		float width = bounds.mUpperBound.x - bounds.mLowerBound.x;
		float height = bounds.mUpperBound.y - bounds.mLowerBound.y;

		// pixel to meter ratio is 32
		landscapeBodyDef.position.x = ((this.mLandscapeActorConfiguration
				.getX() + width / 2.0f) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
		// Worked example: X = 100 and width = 64 give (100 + 32) / 32 = 4.125 meters.
		landscapeBodyDef.position.y = ((this.mLandscapeActorConfiguration
				.getY() + height / 2.0f) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
		// Used as given; Box2D reads body angles in radians.
		landscapeBodyDef.angle = this.mLandscapeActorConfiguration.getAngle();

		Body landscapeBody = this.mPhysicsWorld.createBody(landscapeBodyDef);

		ArrayList<Vector2> vertices = new ArrayList<Vector2>();

		// Vertices are handed to the fixture factory without dividing by the pixel-to-meter ratio,
		// unlike the body position above.
		for (VertexConfiguration vc : vertexConfig) {
			vertices.add(new Vector2(vc.getX(), vc.getY()));
		}

		// One body can receive several fixtures, so the factory returns a list and each entry is
		// added in turn.
		ArrayList<FixtureDef> fixtures = this.mPhysicsFixtureFactory
				.createPolygonFixtures(vertices,
						this.mLandscapeActorConfiguration.getDensity(), 0.5f,
						1.0f);

		for (FixtureDef f : fixtures) {
			landscapeBody.createFixture(f);
		}

		return landscapeBody;
	}

	/**
	 * The min and max start at 0, so the box always contains the origin. For vertices (10,10) and
	 * (50,40) it runs from (0,0) to (50,40), giving a width of 50 rather than 40.
	 */
	private Bounds calculateConfigurationBounds(
			List<VertexConfiguration> vertices) {

		int minX = 0;
		int minY = 0;
		int maxX = 0;
		int maxY = 0;

		for (VertexConfiguration v : vertices) {
			minX = Math.min(minX, v.getX());
			minY = Math.min(minY, v.getY());

			maxX = Math.max(maxX, v.getX());
			maxY = Math.max(maxY, v.getY());

		}

		return new Bounds(new Vector2(minX, minY), new Vector2(maxX, maxY));

	}

	private Outline createLandscapeShape(
			LandscapeActorConfiguration pLandscapeActorConfiguration) {

		List<VertexConfiguration> vertices = pLandscapeActorConfiguration
				.getVertexConfiguration();

		// Flat x,y pairs in pixels: n vertices need 2n floats.
		float[] verticesForOutline = new float[vertices.size() * 2];
		
		List<Vector2> verticesToTriangulate = new ArrayList<Vector2>();
		int count = 0;
		for (VertexConfiguration v : vertices) {
			// The triangulator gets meter coordinates; its output is scaled back to pixels below.
			verticesToTriangulate.add(new Vector2(
					v.getX() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, v
							.getY() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT));

			verticesForOutline[count] = v.getX();
			count++;
			verticesForOutline[count] = v.getY();
			count++;
		}

		ITriangulationAlgoritm triangulationAlgoritm = new EarClippingTriangulator();
		// The returned list is flat, with every three consecutive points forming one triangle.
		List<Vector2> triangles = triangulationAlgoritm
				.computeTriangles(verticesToTriangulate);

		// Same x,y interleaving as the outline array, but with one pair per triangle corner.
		float[] triangulatedVertices = new float[triangles.size() * 2];
		int j = 0;
		for (int i = 0; i < triangles.size(); i++) {
			Vector2 v = triangles.get(i);
			triangulatedVertices[j] = v.x
					* PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
			triangulatedVertices[j + 1] = v.y
					* PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

			j += 2;
		}

		// Repeating wrap makes the 256x128 soil image tile across polygons larger than the image.
		// Every landscape actor creates and loads its own copy, and unloads it in dispose().
		Texture texture = new Texture(SOIL_IMAGE_WIDTH, SOIL_IMAGE_HEIGHT,
				TextureOptions.REPEATING_BILINEAR);
		this.mSoilTexture = texture;
		texture.addTextureSource(new AssetTextureSource(mContext,
				"gfx/soil.png"), 0, 0);
		this.mTextureManager.loadTexture(texture);

		PolygonTextureRegion textureRegion = new PolygonTextureRegion(texture,0, 0,
				SOIL_IMAGE_WIDTH, SOIL_IMAGE_HEIGHT, triangulatedVertices);
		
		
		// Triangles fill the shape with the soil region, while the raw vertex list is passed as
		// its outline.
		Outline outline = new Outline(1000.0f, -1000.0f, triangulatedVertices, textureRegion, verticesForOutline);
		return outline;
	}


	@Override
	public void dispose() {
		// Undoes what the constructor registered: shape, body, connector and soil texture.
		this.mLevelScene.getChild(LevelScene.ACTOR_INDEX).detachChild(this.mLandscapeShape);
		// The body is destroyed before its connector is unregistered.
		this.mPhysicsWorld.destroyBody(mLandscapeBody);
		this.mPhysicsWorld.unregisterPhysicsConnector(mLandscapePhysicsConnector);
		this.mTextureManager.unloadTexture(this.mSoilTexture);
	}


	@Override
	public void handleContactWithActor(IActor pActor, Body b1, Body b2) {
		// nothing to do here for landscape
		
	}


	/**
	 * Always false, so the rest of the game never treats the landscape as removed.
	 */
	@Override
	public boolean isDestroyed() {
		// cannot be destroyed
		return false;
	}


	@Override
	public Body getPrincipleBody() {
		return this.mLandscapeBody;
	}


	/**
	 * Returns null; only the body is exposed as this actor's principal object.
	 */
	@Override
	public IShape getPrincipleShape() {
		return null;
	}


	@Override
	public String getId() {
		return this.mId;
	}


	@Override
	public void handleEndContactWithActor(IActor pActor, Body b1, Body b2) {
		
	}
}
